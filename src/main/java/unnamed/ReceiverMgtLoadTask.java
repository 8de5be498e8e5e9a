/*
 * Fetches the receiver list through AlertUtil.getReceiverList. A successful result with data is
 * stored on the view and shown, and one without data changes nothing. A failed status opens an
 * alert with its message.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client163177.view.WeShopReceiverAddressMgtView;

public final class ReceiverMgtLoadTask implements Runnable {
	
	private WeShopReceiverAddressMgtView mgtView;
	
	public ReceiverMgtLoadTask(WeShopReceiverAddressMgtView mgtView) {
		this.mgtView = mgtView;
	}
	
	@Override
	public final void run() {
		try {
			ReceiverListResult result = AlertUtil.getReceiverList(WeShopReceiverAddressMgtView.getActivity(mgtView));
			if(result.status.success) {
				if(result.hasData) {
					WeShopReceiverAddressMgtView.setReceiverList(mgtView, result);
					WeShopReceiverAddressMgtView.showReceiverList(mgtView);
				}
			} else {
				new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(mgtView))
					.setIcon(2130837662)
					.setTitle(2131165224)
					.setMessage(result.status.message)
					.setNeutralButton(2131165225, new ReceiverMgtLoadErrorListener(this)).show();
			}
		} catch(Exception e) {
			// An exception is logged and its message shown.
			e.printStackTrace();
			// Posted through runOnUiThread because the dialog task must run on the UI thread.
			WeShopReceiverAddressMgtView.getActivity(mgtView).runOnUiThread(new ResultDialogTask(null,
					WeShopReceiverAddressMgtView.getActivity(mgtView), e.getMessage()));
		}
	}
}
