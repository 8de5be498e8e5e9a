/*
 * Loads an earlier page of message history when the list is scrolled to its top. On each scroll
 * callback it checks three things: more pages remain, no load is running, and row 0 is the first
 * visible item. Only then does it start the view's load runnable on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

public final class HistoryScrollListener implements AbsListView.OnScrollListener {
	private WeShopMessageHistroyListView listView;

	public HistoryScrollListener(WeShopMessageHistroyListView view) {
		this.listView = view;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (WeShopMessageHistroyListView.getCurrentPage(this.listView) < WeShopMessageHistroyListView.getPageCount(this.listView) 
				&& !WeShopMessageHistroyListView.isLoading(this.listView) && firstVisibleItem == 0) {
			// Loading is marked before the thread starts, so scroll events that keep arriving in
			// the meantime fail the isLoading check and start no second load.
			WeShopMessageHistroyListView.startLoading(this.listView);
			new Thread(WeShopMessageHistroyListView.getLoadRunnable(this.listView)).start();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
