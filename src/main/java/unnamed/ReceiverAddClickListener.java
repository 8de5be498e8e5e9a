/*
 * Checks the receiver form when its save button is tapped. Fields are checked in a fixed order and
 * only the first failure's toast is shown. Each field that passes is copied into the shared
 * receiver info right away, so earlier fields stay written even when a later one fails. If all
 * checks pass, it builds the full address, shows the progress dialog and starts
 * ReceiverAddSaveTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client163177.view.WeShopReceiverAddressAddView;

public final class ReceiverAddClickListener implements View.OnClickListener {
	
	final WeShopReceiverAddressAddView addView;
	
	public ReceiverAddClickListener(WeShopReceiverAddressAddView addView) {
		this.addView = addView;
	}
	
	@Override
	public final void onClick(View v) {
		// An id of zero means that part of the region was not chosen; any one of the three being
		// zero stops here.
		if(WeShopReceiverAddressAddView.getReceiverInfo(addView).provinceId == 0 || WeShopReceiverAddressAddView.getReceiverInfo(addView).cityId == 0
				|| WeShopReceiverAddressAddView.getReceiverInfo(addView).districtId == 0) {
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(addView), 2131165595, Toast.LENGTH_SHORT).show();
		} else if(WeShopReceiverAddressAddView.getAddressInput(addView).getText().length() == 0) {
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(addView), 2131165596, Toast.LENGTH_SHORT).show();
		} else {
			// The address is stored before the name is checked, so a failed name check still
			// leaves it in the receiver info.
			WeShopReceiverAddressAddView.getReceiverInfo(addView).address = WeShopReceiverAddressAddView.getAddressInput(addView).getText().toString();
			if(WeShopReceiverAddressAddView.getReceiverNameInput(addView).getText().length() == 0) {
				Toast.makeText(WeShopReceiverAddressAddView.getActivity(addView), 2131165597, Toast.LENGTH_SHORT).show();
			} else {
				WeShopReceiverAddressAddView.getReceiverInfo(addView).receiverName = WeShopReceiverAddressAddView.getReceiverNameInput(addView).getText().toString();
				if(WeShopReceiverAddressAddView.getMobileInput(addView).getText().length() == 0) {
					Toast.makeText(WeShopReceiverAddressAddView.getActivity(addView), 2131165598, Toast.LENGTH_SHORT).show();
				} else {
					WeShopReceiverAddressAddView.getReceiverInfo(addView).mobileNumber = WeShopReceiverAddressAddView.getMobileInput(addView).getText().toString();
					if(WeShopReceiverAddressAddView.getPostCodeInput(addView).getText().length() == 0) {
						Toast.makeText(WeShopReceiverAddressAddView.getActivity(addView), 2131165599, Toast.LENGTH_SHORT).show();
					} else {
						WeShopReceiverAddressAddView.getReceiverInfo(addView).postCode = WeShopReceiverAddressAddView.getPostCodeInput(addView).getText().toString();
						// province, city, district and address joined by single spaces
						WeShopReceiverAddressAddView.getReceiverInfo(addView).fullAddress = WeShopReceiverAddressAddView.getProvinceView(addView).getText() + " "
							+ WeShopReceiverAddressAddView.getCityView(addView).getText() + " "
							+ WeShopReceiverAddressAddView.getDistrictView(addView).getText() + " "
							+ WeShopReceiverAddressAddView.getReceiverInfo(addView).address;
						WeShopReceiverAddressAddView.getReceiverInfo(addView).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(addView);
						// The dialog is dismissed by ReceiverAddSaveTask, on success, failure or
						// exception.
						addView.progressDialog.show();
						new Thread(new ReceiverAddSaveTask(this)).start();
					}
				}
			}
		}
	}
}
