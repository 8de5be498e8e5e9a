package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

/**
 * 加载更多点击事件处理类
 * 
 */
final class HistoryRetryClickListener implements OnClickListener {

	/**
	 * 聊天记录适配器
	 */
	private HistoryListAdapter adapter;

	HistoryRetryClickListener(HistoryListAdapter historyListAdapter) {
		this.adapter = historyListAdapter;
	}

	@Override
	public final void onClick(View view) {
		// A load already running (a tap or a scroll) is left to finish. startLoading runs before the
		// thread starts, so the runnable reads the updated page.
		if (WeShopMessageHistroyListView.isLoading(this.adapter.view)) {
			return;
		}
		view.findViewById(R.id.content).setVisibility(View.VISIBLE);
		WeShopMessageHistroyListView.startLoading(this.adapter.view);
		// Loads on a new thread; the results come back through the view's handler.
		new Thread(WeShopMessageHistroyListView.getLoadRunnable(this.adapter.view)).start();
	}
}
