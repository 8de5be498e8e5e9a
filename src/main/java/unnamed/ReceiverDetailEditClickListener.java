/*
 * Opens the receiver editor for the receiver shown in the detail view. The editor opens with
 * IsModify set, the current ReceiverInfo and an ActionItem of type 213, under request code 60234.
 * ReceiverDetailResultListener takes the 10001 result it returns.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.WeShopReceiverAddressDetailView;

public final class ReceiverDetailEditClickListener implements View.OnClickListener {
	
	private WeShopReceiverAddressDetailView detailView;
	
	public ReceiverDetailEditClickListener(WeShopReceiverAddressDetailView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressDetailView.getProgressDialog(detailView).show();
		Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(detailView), BaseActivity.class);
		intent.putExtra("IsModify", true);
		intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(detailView));
		ActionItem actionItem = new ActionItem();
		actionItem.type = 213;
		intent.putExtra("ActionItem", actionItem);
		// startActivityForResult returns at once, so the dialog is shown only briefly around the
		// launch.
		WeShopReceiverAddressDetailView.getActivity(detailView).startActivityForResult(intent, 60234);
		WeShopReceiverAddressDetailView.getProgressDialog(detailView).dismiss();
	}
}
