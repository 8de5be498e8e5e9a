/*
 * Fetches the image off the UI thread in doInBackground, asking for no particular size since width
 * and height are 0. It then sets the image as the view's background in onPostExecute on the UI
 * thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads the home module's background image and sets it on the content layout. */
public final class BackgroundImageTask extends AsyncTask {
    private Context context;
    private View view;
    private String url;

    public BackgroundImageTask(Context context, View view, String url) {
        this.context = context;
        this.view = view;
        this.url = url;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            return BitmapDownloader.downloadBitmap(context, AlertUtil.getImageUrl(context, url, 0, 0));
        } catch (Exception e) {
            AlertUtil.log("background: " + e);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (result != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), (Bitmap) result));
        }
    }
}
