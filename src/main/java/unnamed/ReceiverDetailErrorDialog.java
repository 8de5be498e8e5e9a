package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client163177.view.WeShopReceiverAddressDetailView;

/**
 * Shows an alert with a failed save response's message. ReceiverDetailSaveTask posts it to the
 * handler because it builds a dialog, and the button's action lies with
 * ReceiverDetailErrorOkListener.
 */
final class ReceiverDetailErrorDialog implements Runnable {
	
	private ReceiverDetailSaveTask task;
	private ApiStatusResponse result;
	ReceiverDetailErrorDialog(ReceiverDetailSaveTask task, ApiStatusResponse result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {
		new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(task.listener.detailView))
			.setIcon(2130837662)
			.setTitle(2131165224)
			.setMessage(result.message)
			.setNeutralButton(2131165225, new ReceiverDetailErrorOkListener(this)).show();
	}
	
}
