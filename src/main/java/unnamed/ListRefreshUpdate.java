/*
 * Merges the list view's stored load result into its row lists and adapters. It hides the loading
 * view and resets or re-syncs the existing lists, then chooses between empty-state actions and
 * normal action items. It appends the result's content items or, if there are none, its query
 * entries, then clears the refreshing flag and passes the result to the activity. The stored page
 * number decides whether a fresh adapter is built or the current one is extended.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.CListView;

import java.util.Iterator;

public final class ListRefreshUpdate implements Runnable {
	private CListView listView;
	public ListRefreshUpdate(CListView listView) {
		this.listView = listView;
	}
	@Override
	public final void run() {
		CListView.getLoadingView(this.listView).setVisibility(View.GONE);
		// A refresh starts from empty lists, so the appended result replaces the old rows.
		if (CListView.isRefreshing(this.listView)) {
			CListView.getDataList(this.listView).clear();
			CListView.getQueryList(this.listView).clear();
		} else {
			// When not refreshing and only one page exists, a trailing footer row makes the
			// adapter rebind to the current list and redraw; query rows are handled the same way
			// below.
			if (CListView.getDataList(this.listView).size() > 0
					&& CListView.getDataList(this.listView).get(CListView.getDataList(this.listView).size() - 1) instanceof ListFooterItem
					&& CListView.getPageCount(this.listView) == 1) {
				CListView.setListAdapter(this.listView, (ListAdapter)CListView.getListView(this.listView).getAdapter());
				CListView.getListAdapter(this.listView).items = CListView.getDataList(this.listView);
				CListView.getListAdapter(this.listView).notifyDataSetChanged();
			}

			if (CListView.getQueryList(this.listView).size() > 0
					&& CListView.getQueryList(this.listView).get(CListView.getQueryList(this.listView).size() - 1) instanceof QueryFooterItem
					&& CListView.getPageCount(this.listView) == 1) {
				QueryAdapter adapter = (QueryAdapter)CListView.getListView(this.listView).getAdapter();
				adapter.items = CListView.getQueryList(this.listView);
				adapter.notifyDataSetChanged();
			}
		}

		// This check runs before the result's rows are appended, so it sees the lists as they
		// stand after any clearing above.
		if (CListView.getDataList(this.listView).size() <= 0 && CListView.getQueryList(this.listView).size() <= 0) {
			this.listView.showEmptyActions(CListView.getLoadResult(this.listView).actionItems);
		} else {
			CListView.setActionItems(this.listView, CListView.getLoadResult(this.listView).actionItems);
		}

		Iterator iterator;
		// Content items take precedence: when the result has both items and query entries, only
		// the items are added.
		if (CListView.getLoadResult(this.listView).items.size() > 0) {
			iterator = CListView.getLoadResult(this.listView).items.iterator();

			while(iterator.hasNext()) {
				ContentItem item = (ContentItem)iterator.next();
				CListView.getDataList(this.listView).add(item);
			}

			// Later pages reuse the list's current adapter; if the cast fails, the exception is
			// swallowed and the rows are added without a redraw.
			if (CListView.getPage(this.listView) > 1 ) {
				try {
					CListView.setListAdapter(this.listView, (ListAdapter)CListView.getListView(this.listView).getAdapter());
					CListView.getListAdapter(this.listView).items = CListView.getDataList(this.listView);
					CListView.getListAdapter(this.listView).notifyDataSetChanged();
				} catch (Exception e) {}
			} else {
				CListView.setListAdapter(this.listView, new ListAdapter(this.listView, CListView.getActivity(this.listView), CListView.getExtra(this.listView), CListView.getDataList(this.listView)));
				CListView.getListView(this.listView).setAdapter(CListView.getListAdapter(this.listView));
			}
		} else if (CListView.getLoadResult(this.listView).queryEntries.size() > 0) {
			iterator = CListView.getLoadResult(this.listView).queryEntries.iterator();

			while(iterator.hasNext()) {
				QueryEntry entry = (QueryEntry)iterator.next();
				CListView.getQueryList(this.listView).add(entry);
			}

			if (CListView.getPage(this.listView) > 1) {
				try {
					QueryAdapter adapter = (QueryAdapter)CListView.getListView(this.listView).getAdapter();
					adapter.items = CListView.getQueryList(this.listView);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {}
			} else {
				CListView.getListView(this.listView).setAdapter(new QueryAdapter(this.listView, CListView.getActivity(this.listView), CListView.getExtra(this.listView), CListView.getQueryList(this.listView)));
			}
		}

		// Refreshing is cleared only after all rows are in place, and then the activity receives
		// the same result.
		CListView.setRefreshing(this.listView, false);
		CListView.getActivity(this.listView).applyLoadResult(CListView.getLoadResult(this.listView));
	}
}
