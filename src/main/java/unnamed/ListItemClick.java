/*
 * Handles a choice in a dialog whose first entries are the load result's action items: picking one
 * runs that action, and the entry right after them reloads the list on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client163177.view.CListView;

public final class ListItemClick implements DialogInterface.OnClickListener {
	private CListView listView;
	private LoadResult data;
	private Context context;
	private CharSequence[] labels;
	public ListItemClick(CListView listView, LoadResult data, Context context, CharSequence[] labels) {
		this.listView = listView;
		this.data = data;
		this.context = context;
		this.labels = labels;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < this.data.actionItems.size()) {
			ItemActionHelper.performAction(this.context, (ActionItem)this.data.actionItems.get(which), null);
		} else {
			// Example: with 3 action items, which 3 reloads only when hasMore is false, and larger
			// indexes do nothing.
			if (which == this.data.actionItems.size()
					&& !this.data.hasMore) {
				(new Thread(CListView.getLoadTask(this.listView))).start();
			}
		}
	}
}
