/*
 * Reacts to an activity result by emptying the list and reloading it on a background thread, but
 * only for one request code and one item type.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client163177.view.CListView;

public final class ActivityResultHandler implements ActivityResultCallback {
	final CListView listView;
	private ActionItem item;
	public ActivityResultHandler(CListView listView, ActionItem actionItem) {
		this.listView = listView;
		this.item = actionItem;
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234 && this.item.type == 261) {
			// Clearing before notifying shows an empty list while the reload runs.
			CListView.getListAdapter(this.listView).items.clear();
			CListView.getListAdapter(this.listView).notifyDataSetChanged();
			(new Thread(new ListLoadTask(this))).start();
		}
	}
}
