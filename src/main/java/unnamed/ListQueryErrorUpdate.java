/*
 * Shows a load error in a dialog built on the list's activity; Retry reruns the load task and
 * Cancel finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.CListView;

final class ListQueryErrorUpdate implements Runnable {
	final ListQueryTask outer;
	private Exception error;
	ListQueryErrorUpdate(ListQueryTask outer, Exception error) {
		this.outer = outer;
		this.error = error;
	}
	@Override
	public final void run() {
		// Any exception while building or showing the dialog is swallowed, and the error then goes
		// unshown.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(CListView.getActivity(this.outer.listView));
			builder.setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.alert_dialog_error).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ErrorRetryClick(this)).setNegativeButton(R.string.alert_dialog_cancel, new ErrorRetryCancelClick(this)).show();
		} catch (Exception e) {}
	}
}
