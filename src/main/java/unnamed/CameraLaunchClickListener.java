/*
 * Starts the camera from the grid's first cell. If the selection has room and external storage is
 * mounted, it fixes a camera.jpg path under the app's external files directory and stores it on
 * the album view for the capture task. It then makes sure the file exists and launches an image
 * capture intent with that file as output, under request 50001. Otherwise it animates the limit
 * view or shows a dialog naming the storage state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraLaunchClickListener implements View.OnClickListener {
	private PhotoGridAdapter adapter;

	CameraLaunchClickListener(PhotoGridAdapter wsga) {
		this.adapter = wsga;
	}

	@Override
	public final void onClick(View v) {
		// This is the same nine-pick limit as the photo toggle, because a size of 10 includes the
		// extra entry.
		if (WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() >= 10) {
			WeShopAlbumView.getLimitView(this.adapter.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(this.adapter.albumView));
		} else {
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				// The path is stored before launch so the result task reads the same file.
				WeShopAlbumView.setCameraPath(this.adapter.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(this.adapter.albumView).getPackageName() + "/files/" + "camera.jpg");
				File f = new File(WeShopAlbumView.getCameraPath(this.adapter.albumView));
				try {
					if (!f.exists()) {
						// Parent directories are created first because createNewFile throws when
						// they are missing.
						f.getParentFile().mkdirs();
						f.createNewFile();
					}
				} catch (IOException e) {
					AlertUtil.logError("AppDebug", "Could not create file.", e);
				}
				AlertUtil.log("AppDebug", WeShopAlbumView.getCameraPath(this.adapter.albumView));
				Uri imageUri = Uri.fromFile(f);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// With EXTRA_OUTPUT set, the camera writes the full image to this
				// file instead of returning a thumbnail.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				WeShopAlbumView.getActivity(this.adapter.albumView).startActivityForResult(intent, 50001);
			} else {
				new AlertDialog.Builder(WeShopAlbumView.getActivity(this.adapter.albumView)).setMessage(WeShopAlbumView.getActivity(this.adapter.albumView).getString(R.string.weshopalbum_camera_mstorage) + state).setCancelable(true).create().show();
			}
		}
	}
}
