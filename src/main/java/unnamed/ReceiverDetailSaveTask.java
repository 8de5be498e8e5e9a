/*
 * Runs on a worker thread to save the detail view's receiver as the default one through
 * AlertUtil.modifyReceiver. Success returns code 10003 and finishes the activity. A failed
 * response posts ReceiverDetailErrorDialog, and an exception posts a ResultDialogTask.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client163177.view.WeShopReceiverAddressDetailView;

final class ReceiverDetailSaveTask implements Runnable {
	final ReceiverDetailSaveClickListener listener;
	
	ReceiverDetailSaveTask(ReceiverDetailSaveClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Set on the shared receiver info before the request, so the flag stays true even if the
		// save fails.
		WeShopReceiverAddressDetailView.getReceiverInfo(listener.detailView).isDefault = true;
		try {
			ApiStatusResponse response = AlertUtil.modifyReceiver(WeShopReceiverAddressDetailView.getActivity(listener.detailView),
					WeShopReceiverAddressDetailView.getReceiverInfo(listener.detailView));
			if(!response.success) {
				WeShopReceiverAddressDetailView.getHandler(listener.detailView).post(new ReceiverDetailErrorDialog(this, response));
			} else {
				Intent intent = new Intent();
				// The intent carries no extras; ReceiverMgtResultListener only checks the code and
				// reloads.
				WeShopReceiverAddressDetailView.getActivity(listener.detailView).setResult(10003, intent);
				WeShopReceiverAddressDetailView.getActivity(listener.detailView).finish();
			}
			WeShopReceiverAddressDetailView.getProgressDialog(listener.detailView).dismiss();
		} catch(Exception e) {
			WeShopReceiverAddressDetailView.getProgressDialog(listener.detailView).dismiss();
			e.printStackTrace();
			WeShopReceiverAddressDetailView.getHandler(listener.detailView).post(new ResultDialogTask(null,
					WeShopReceiverAddressDetailView.getActivity(listener.detailView), e.getMessage()));
		}
	}
}
