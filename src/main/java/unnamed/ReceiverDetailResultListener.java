/*
 * Refreshes the detail screen after the editor returns code 10001 for request 60234. It stores the
 * returned receiver and fills every field from it.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client163177.view.WeShopReceiverAddressDetailView;

public final class ReceiverDetailResultListener implements ActivityResultCallback {
	
	private WeShopReceiverAddressDetailView detailView;
	
	public ReceiverDetailResultListener(WeShopReceiverAddressDetailView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(requestCode == 60234 && resultCode == 10001) {
			// The extra is the receiver that ReceiverAddSaveTask put in the intent in modify mode.
			ReceiverInfo modifyInfo = (ReceiverInfo)intent.getSerializableExtra("ReceiverInfo");
			WeShopReceiverAddressDetailView.setReceiverInfo(detailView, modifyInfo);
			// province, city, district, then the rest is the street address
			String[] addressArray = modifyInfo.fullAddress.split(" ", 4);
			WeShopReceiverAddressDetailView.getProvinceView(detailView).setText(addressArray[0]);
			WeShopReceiverAddressDetailView.getCityView(detailView).setText(addressArray[1]);
			WeShopReceiverAddressDetailView.getDistrictView(detailView).setText(addressArray[2]);
			WeShopReceiverAddressDetailView.getAddressView(detailView).setText(addressArray[3]);
			WeShopReceiverAddressDetailView.getReceiverNameView(detailView).setText(modifyInfo.receiverName);
			WeShopReceiverAddressDetailView.getMobileView(detailView).setText(modifyInfo.mobileNumber);
			WeShopReceiverAddressDetailView.getPostCodeView(detailView).setText(modifyInfo.postCode);
		}
	}
}
