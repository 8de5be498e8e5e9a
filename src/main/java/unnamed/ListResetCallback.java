/*
 * When a load finishes, calls setSelectionAt with the list view and its activity.
 */
package unnamed;

import cn.ralrotra.client163177.view.CListView;

public final class ListResetCallback implements LoadCallback {
	private CListView listView;
	public ListResetCallback(CListView listView) {
		this.listView = listView;
	}
	@Override
	public final void onLoad() {
		CListView.setSelectionAt(this.listView, CListView.getActivity(this.listView));
	}
}
