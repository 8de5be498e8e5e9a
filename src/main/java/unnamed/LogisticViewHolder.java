/*
 * Caches the four views of one tracking row so LogisticAdapter can find them through the row's
 * tag. The constructor stores nothing.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.view.WeShopLogisticView;

public final class LogisticViewHolder {
	TextView dayText;
	TextView timeText;
	TextView descText;
	RelativeLayout rootLayout;

	LogisticViewHolder(WeShopLogisticView view) {
	}
}
