/*
 * A click listener that does nothing; the constructor discards the view it is given.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

/**
 * 电秀聊天记录视图事件点击接口实现
 * 
 */
public final class HistoryViewClickListener implements OnClickListener {

	public HistoryViewClickListener(WeShopMessageHistroyListView historyView) {}

	@Override
	public final void onClick(View view) {
	}
}
