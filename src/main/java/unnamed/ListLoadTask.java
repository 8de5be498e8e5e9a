/*
 * Fetches items on a worker thread and, on a successful status, posts a ListLoadUpdate to the list
 * view's handler to apply them; an unsuccessful status is ignored and exceptions are only printed.
 */
package unnamed;

import cn.ralrotra.client163177.view.CListView;

final class ListLoadTask implements Runnable {
	final ActivityResultHandler owner;

	ListLoadTask(ActivityResultHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			LoadResult result = AlertUtil.fetchItems(CListView.getActivity(this.owner.listView));
			if (result.status.success) {
				this.owner.listView.handler.post(new ListLoadUpdate(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
