/*
 * When a scroll shows the last row of a list longer than the screen, it stores the first visible
 * position as the page. If that page is below the page count and no load is running, it shows the
 * loading view and runs the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.CListView;

public final class ListScrollHandler implements ScrollCallback {
	private CListView listView;
	public ListScrollHandler(CListView listView) {
		this.listView = listView;
	}
	@Override
	public final void onScroll(int firstVisible, int visibleCount, int totalCount) {
		if (visibleCount < totalCount && firstVisible + visibleCount == totalCount
				&& firstVisible != CListView.getCurrentPage(this.listView)) {
			CListView.setPage(this.listView, firstVisible);
			if (CListView.getPage(this.listView) < CListView.getPageCount(this.listView)
					&& !CListView.isLoading(this.listView)) {
				// Setting loading before the thread starts stops repeated scroll events from
				// launching a second load.
				CListView.setLoading(this.listView, true);
				CListView.prepareReload(this.listView);
				CListView.getLoadingView(this.listView).setVisibility(View.VISIBLE);
				(new Thread(CListView.getLoadTask(this.listView))).start();
			}
		}
	}
}
