/*
 * AsyncTask that downloads the image for a source id in the background, writes it as a PNG file
 * and returns a message string. onPostExecute shows that string as a long toast. Any exception
 * becomes the failure text, so both outcomes end in a toast.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import cn.ralrotra.client163177.ImageViewerActivity;
import cn.ralrotra.client163177.R;

/** Downloads the viewer's image and saves it as a PNG among the app's pictures; a toast tells where. */
public final class SaveImageTask extends AsyncTask {
    private final ImageViewerActivity activity;
    private final String sourceId;

    public SaveImageTask(ImageViewerActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // A null or empty id is turned into an exception, so it takes the same failure-toast
            // path as a download or write error.
            if (sourceId == null || sourceId.equals("")) {
                throw new Exception("no image");
            }
            Bitmap bitmap = BitmapDownloader.downloadBitmap(activity, AlertUtil.getImageUrl(activity, sourceId, 0, 0));
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // The file name is the part after the last slash, with its extension replaced by .png.
            // For example, "a/b/photo.jpg" gives "photo.png". A name like ".hidden" has its dot at
            // index 0, which is not above 0, so it becomes ".hidden.png".
            String name = sourceId.substring(sourceId.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            File file = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return activity.getString(R.string.img_saved, file.getPath());
        } catch (Exception e) {
            return activity.getString(R.string.img_save_failed, e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(Object message) {
        Toast.makeText(activity, (String) message, Toast.LENGTH_LONG).show();
    }
}
