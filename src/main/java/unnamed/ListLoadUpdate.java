/*
 * Applies a fetched result on the handler's thread: both row lists are emptied first, so the
 * result replaces the shown rows rather than extending them, and then the view is refreshed.
 */
package unnamed;

import cn.ralrotra.client163177.view.CListView;

final class ListLoadUpdate implements Runnable {
	private ListLoadTask owner;
	private LoadResult result;

	ListLoadUpdate(ListLoadTask owner, LoadResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		CListView.getDataList(this.owner.owner.listView).clear();
		CListView.getQueryList(this.owner.owner.listView).clear();
		CListView.setLoadResult(this.owner.owner.listView, result);
		CListView.refreshView(this.owner.owner.listView);
	}
}
