/*
 * Imports the photo the camera wrote to the stored camera path. It reads the file, decodes it to a
 * bitmap, inserts it into the media store, and puts the new image's id at the front of the shared
 * selected list. It then refreshes the count label and the selected strip, reloads the current
 * album so the new photo appears, and syncs the album's selected flags with the selected list. Any
 * exception is shown as a long toast.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.ralrotra.client163177.view.WeShopAlbumView;

import java.io.File;

final class CapturedImageTask implements Runnable {
	private CameraResultListener listener;

	CapturedImageTask(CameraResultListener crl) {
		this.listener = crl;
	}

	@Override
	public final void run() {
		Uri originalUri = null;
		try {
			// The camera launch listener set this path just before it started the capture intent.
			File cameraFile = new File(WeShopAlbumView.getCameraPath(this.listener.albumView));
			originalUri = Uri.fromFile(cameraFile);
		} catch (Exception e) {
			Toast.makeText(WeShopAlbumView.getActivity(this.listener.albumView), e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		if (originalUri != null) {
			try {
				ContentResolver cr = WeShopAlbumView.getActivity(this.listener.albumView).getContentResolver();
				byte[] data = WeShopAlbumView.readStream(this.listener.albumView, cr.openInputStream(Uri.parse(originalUri.toString())), 3500000);
				BitmapFactory.Options opt = new BitmapFactory.Options();
				if (data.length > 8388608) {
					opt.inSampleSize = 3;
				} else if (data.length >= 4194304) {
					opt.inSampleSize = 2;
				} else if (data.length < 4194304) {
					opt.inSampleSize = 1;
				}
				Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
				// insertImage returns the new image's content URI as a string; its path part is
				// kept and appended to the external storage directory to build a file URI for the
				// broadcast.
				String filepath = MediaStore.Images.Media.insertImage(WeShopAlbumView.getActivity(this.listener.albumView).getContentResolver(), bm, "", "");
				Uri uri = Uri.parse(filepath);
				filepath = uri.getPath();
				uri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + filepath);
				WeShopAlbumView.getActivity(this.listener.albumView).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
				// parseId reads the last path segment, which comes from the media store URI path,
				// so it yields the new image's id.
				long photoId = ContentUris.parseId(uri);
				// The bitmap is only needed for the insert, so it is recycled at once to free its
				// pixel memory.
				bm.recycle();
				bm = null;
				SelectedPic pic = new SelectedPic();
				pic.id = (photoId + "");
				pic.type = 1;
				pic.status = 0;
				// Inserting at index 0 keeps the newest pick first, the same order the photo
				// toggle listener uses.
				WeShopAlbumView.getSelectedPics(this.listener.albumView).add(0, pic);
				// The count leaves out one extra entry in the list, so with 3 entries the label
				// reads 2/9.
				WeShopAlbumView.setSelectedCount(this.listener.albumView, WeShopAlbumView.getSelectedPics(this.listener.albumView).size() - 1);
				WeShopAlbumView.getCountText(this.listener.albumView).setText(WeShopAlbumView.getSelectedPics(this.listener.albumView).size() - 1 + "/9");
				WeShopAlbumView.getSelectedAdapter(this.listener.albumView).notifyDataSetChanged();
				// Reloading picks up the inserted photo, and the sync then re-marks which grid
				// entries are already selected.
				WeShopAlbumView.setAlbum(this.listener.albumView, WeShopAlbumView.loadAlbum(this.listener.albumView, WeShopAlbumView.getAlbumId(this.listener.albumView)));
				WeShopAlbumView.syncSelection(this.listener.albumView, WeShopAlbumView.getAlbum(this.listener.albumView), WeShopAlbumView.getSelectedPics(this.listener.albumView));
				WeShopAlbumView.getProgressDialog(this.listener.albumView).dismiss();
			} catch (Exception e) {
				WeShopAlbumView.getProgressDialog(this.listener.albumView).dismiss();
				Toast.makeText(WeShopAlbumView.getActivity(this.listener.albumView), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
