/*
 * Reloads the receiver list when a child started with request code 60234 returns 10003.
 * ReceiverAddSaveTask sets this code after an add, and ReceiverDetailSaveTask after a save.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client163177.view.WeShopReceiverAddressMgtView;

public final class ReceiverMgtResultListener implements ActivityResultCallback {
	
	private WeShopReceiverAddressMgtView mgtView;
	
	public ReceiverMgtResultListener(WeShopReceiverAddressMgtView mgtView) {
		this.mgtView = mgtView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(requestCode == 60234 && resultCode == 10003) {
			WeShopReceiverAddressMgtView.reloadReceivers(mgtView);
		}
	}
}
