/*
 * Negative-button handler of the load-error dialog: it finishes the activity that hosts the list,
 * reaching it through the error update's query task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.CListView;

final class ErrorRetryCancelClick implements DialogInterface.OnClickListener {
	private ListQueryErrorUpdate owner;
	ErrorRetryCancelClick(ListQueryErrorUpdate owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListView.getActivity(this.owner.outer.listView).finish();
	}
}
