/*
 * Loads one page on a worker thread: it marks the list refreshing and stores the fetched result in
 * the view. It then posts a status update for a failed status or refreshes the view on success,
 * and on an exception it clears refreshing and posts an error dialog.
 */
package unnamed;

import cn.ralrotra.client163177.view.CListView;

public final class ListQueryTask implements Runnable {
	final CListView listView;
	public ListQueryTask(CListView listView) {
		this.listView = listView;
	}
	@Override
	public final void run() {
		CListView.setRefreshing(this.listView, true);
		try {
			CListView.setLoadStarted(this.listView, false);
			// Pages hold 50 entries; the keyword, page number and filter come from the view's
			// current state.
			CListView.setLoadResult(this.listView, AlertUtil.fetchPage(CListView.getActivity(this.listView), CListView.getKeyword(this.listView), "", CListView.getPage(this.listView), 50, CListView.getFilter(this.listView)));
			if (!CListView.getLoadResult(this.listView).status.success) {
				ApiStatusResponse status = CListView.getLoadResult(this.listView).status;
				String message = CListView.getLoadResult(this.listView).status.message;
				CListView.getHandler(this.listView).post(new ListQueryUpdate(this, status, message));
			} else {
				CListView.refreshView(this.listView);
			}
		} catch (Exception e) {
			CListView.setRefreshing(this.listView, false);
			CListView.getHandler(this.listView).post(new ListQueryErrorUpdate(this, e));
		}
	}
}
