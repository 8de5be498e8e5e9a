/*
 * Downloads the image at url in the background, at full size since 0 is passed for width and
 * height. onPostExecute then sets it, on the main thread, as the given view's background.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads a module page's background image and sets it on the page's content view. */
public final class ImageLoadTask extends AsyncTask {
    private final Activity activity;
    private final View view;
    private final String url;

    public ImageLoadTask(Activity activity, View view, String url) {
        this.activity = activity;
        this.view = view;
        this.url = url;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            return BitmapDownloader.downloadBitmap(activity, AlertUtil.getImageUrl(activity, url, 0, 0));
        } catch (Exception e) {
            AlertUtil.log("page background: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            view.setBackground(new BitmapDrawable(activity.getResources(), (Bitmap) result));
        }
    }
}
