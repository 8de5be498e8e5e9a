/*
 * Handles the camera activity's result. Only a successful capture for request 50001, the code the
 * camera launch listener uses, shows the progress dialog and posts the import task to the UI
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client163177.view.WeShopAlbumView;

public final class CameraResultListener implements ActivityResultCallback {
	final WeShopAlbumView albumView;
	
	public CameraResultListener(WeShopAlbumView wsav) {
		this.albumView = wsav;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK counts, so a cancelled capture does nothing.
		if (resultCode == Activity.RESULT_OK && requestCode == 50001) {
			WeShopAlbumView.getProgressDialog(this.albumView).show();
			WeShopAlbumView.getUiHandler(this.albumView).post(new CapturedImageTask(this));
		}
	}
}
