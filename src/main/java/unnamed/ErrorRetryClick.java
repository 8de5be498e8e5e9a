/*
 * Positive-button handler of the load-error dialog: it retries by running the list view's load
 * task again on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.CListView;

final class ErrorRetryClick implements DialogInterface.OnClickListener {
	private ListQueryErrorUpdate owner;
	ErrorRetryClick(ListQueryErrorUpdate owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which ) {
		(new Thread(CListView.getLoadTask(this.owner.outer.listView))).start();
	}
}
