/*
 * Shows the progress dialog and starts ReceiverDetailSaveTask on a new thread; that task dismisses
 * the dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopReceiverAddressDetailView;

public final class ReceiverDetailSaveClickListener implements View.OnClickListener {
	
	final WeShopReceiverAddressDetailView detailView;
	
	public ReceiverDetailSaveClickListener(WeShopReceiverAddressDetailView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressDetailView.getProgressDialog(detailView).show();
		new Thread(new ReceiverDetailSaveTask(this)).start();
	}
}
