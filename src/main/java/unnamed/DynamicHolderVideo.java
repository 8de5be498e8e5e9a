/*
 * Groups the views of one video-style list row: avatar, texts, top and bottom layouts, an icon and
 * an extra text. The constructor stores nothing, so the fields start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.component.RoundImageView;
import cn.ralrotra.client163177.view.WeShopFriendDynamicView;

public final class DynamicHolderVideo {
	RoundImageView avatar;
	TextView nickname;
	TextView time;
	TextView content;
	TextView location;
	LinearLayout topLayout;
	LinearLayout bottomLayout;
	ImageView icon;
	TextView extraText;

	DynamicHolderVideo(WeShopFriendDynamicView view) {
	}
}
