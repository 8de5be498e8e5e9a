/*
 * On a refresh request, hands the list view's current load result to its activity's
 * applyLoadResult without fetching anything new.
 */
package unnamed;

import cn.ralrotra.client163177.view.CListView;

public final class ListRefreshCallback implements RefreshCallback {
	private CListView listView;
	public ListRefreshCallback(CListView listView) {
		this.listView = listView;
	}
	@Override
	public final void onRefresh() {
		CListView.getActivity(this.listView).applyLoadResult(CListView.getLoadResult(this.listView));
	}
}
