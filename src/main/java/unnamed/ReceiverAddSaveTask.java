/*
 * Runs on a worker thread to save the receiver built by ReceiverAddClickListener. In modify mode
 * it calls AlertUtil.modifyReceiver. Otherwise it builds an add URL, downloads the reply and
 * parses it into AddReceiverResult. On success it returns the receiver in an intent (10001 for
 * modify, 10003 for add) and finishes the activity. A failed response posts an error notifier to
 * the handler, and an exception posts a ResultDialogTask with its message.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class ReceiverAddSaveTask implements Runnable {
	
	final ReceiverAddClickListener parent;
	
	ReceiverAddSaveTask(ReceiverAddClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		try {
			if(WeShopReceiverAddressAddView.isModify(parent.addView)) {
				ApiStatusResponse response = AlertUtil.modifyReceiver(WeShopReceiverAddressAddView.getActivity(parent.addView),
						WeShopReceiverAddressAddView.getReceiverInfo(parent.addView));
				if(response.success) {
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(parent.addView));
					// ReceiverDetailResultListener reads this 10001 result and its "ReceiverInfo"
					// extra.
					WeShopReceiverAddressAddView.getActivity(parent.addView).setResult(10001, intent);
					WeShopReceiverAddressAddView.getActivity(parent.addView).finish();
				} else {
					WeShopReceiverAddressAddView.getHandler(parent.addView).post(new ReceiverAddLocalErrorNotifier(this, response));
				}
			} else {
				BaseActivity activity = WeShopReceiverAddressAddView.getActivity(parent.addView);
				String url = ServerConfig.getBaseUrl(activity, "");
				ReceiverInfo receiver = WeShopReceiverAddressAddView.getReceiverInfo(parent.addView);
				// Only postCode, address, receiverName and mobileNumber are URL-encoded, with the
				// one-argument URLEncoder.encode and the platform default charset. Ids, phone
				// parts and the boolean are appended as plain text, and the common parameters go
				// last.
				url += "/weshop/user/WsReceiverAdd." + ServerConfig.extension + "?Province=" + receiver.provinceId + "&City=" + receiver.cityId + "&District=" + receiver.districtId
						+ "&postCode=" + URLEncoder.encode(receiver.postCode) + "&address=" + URLEncoder.encode(receiver.address) + "&receiverName=" + URLEncoder.encode(receiver.receiverName)
						+ "&mobileNumber=" + URLEncoder.encode(receiver.mobileNumber) + "&areaCode=" + receiver.areaCode + "&phoneNumber=" + receiver.phoneNumber + "&phoneExt=" + receiver.phoneExt
						+ "&IsDefault=" + receiver.isDefault + ServerConfig.getCommonParams(activity);
				AddReceiverResult result = new AddReceiverResult(BitmapDownloader.download(activity, url, 0, true, false));
				if(result.status.success) {
					Intent intent = new Intent();
					// Stores the server-assigned id before the receiver is put into the intent, so
					// the caller gets the new id.
					WeShopReceiverAddressAddView.getReceiverInfo(parent.addView).id = result.id;
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(parent.addView));
					// ReceiverMgtResultListener reloads the receiver list on this code.
					WeShopReceiverAddressAddView.getActivity(parent.addView).setResult(10003, intent);
					WeShopReceiverAddressAddView.getActivity(parent.addView).finish();
				} else {
					WeShopReceiverAddressAddView.getHandler(parent.addView).post(new ReceiverAddErrorNotifier(this, result));
				}
			}
			// Dismissed on both branches; the error notifiers only show a message and do not touch
			// the dialog.
			parent.addView.progressDialog.dismiss();
		} catch(Exception e) {
			parent.addView.progressDialog.dismiss();
			e.printStackTrace();
			WeShopReceiverAddressAddView.getHandler(parent.addView).post(new ResultDialogTask(null,
					WeShopReceiverAddressAddView.getActivity(parent.addView), e.getMessage()));
		}
	}
}
