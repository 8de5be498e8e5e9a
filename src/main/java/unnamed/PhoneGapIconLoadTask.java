/*
 * Loads the splash ad icon off the UI thread and shows it. The bitmap comes from a private file
 * cache named after a hash of the URL; otherwise it is downloaded, scaled and saved there. On the
 * UI thread a non-null bitmap is set on the image view and marks the ad as shown, and it gets a
 * click listener when the ad's display type is 0. The ad-load latch is counted down in every case,
 * so waiters are released even when loading failed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client163177.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class PhoneGapIconLoadTask extends AsyncTask<String, Integer, Bitmap> {
    
    private Context context;
    
    private ImageView imageView;
    /**
     * ActionItems for the icon; the click listener runs only the first.
     */
    ArrayList items;
    final PhoneGap phoneGap;
    
    public PhoneGapIconLoadTask(PhoneGap pg, Context c, ImageView iv, ArrayList list) {
        this.phoneGap = pg;
        this.context = c;
        this.imageView = iv;
        this.items = list;
    }

    @Override
    protected final Bitmap doInBackground(String... url) {

        return this.loadIcon(url);
    }

    @Override
    protected final void onPostExecute(Bitmap result) {

        if (result != null) {
            this.imageView.setImageBitmap(result);
            if (this.phoneGap.adConfig.displayType == 0) {
                this.imageView.setOnClickListener(new PhoneGapIconClickListener(this));
            }
            PhoneGap.setAdShown(this.phoneGap, true);
        }
        
        PhoneGap.getAdLoadLatch().countDown();
    }

    private Bitmap loadIcon(String... url) {

        Bitmap ret = null;

        try {
            // obtain url
            String calcUrl = url[0];

            // The same URL gives the same file name, so a later load reads the saved, already
            // scaled PNG and skips both download and scaling.
            String cacheName = "ZHUI_ICONCACHE_" + DensityUtil.hash(calcUrl) + ".png";

            if (phoneGap.getFileStreamPath(cacheName).exists()) {
                ret
                        = BitmapFactory.decodeFile(phoneGap.getFileStreamPath(cacheName).getAbsolutePath());
            } else {

                // download thumbnail
                Bitmap bitmap = BitmapDownloader.downloadBitmap(context, calcUrl);

                int height = bitmap.getHeight();
                int width = bitmap.getWidth();

                // The target width is 60% of the screen width in integer arithmetic: a 1080-pixel
                // screen gives 648.
                int reqWidth = phoneGap.getWindowManager().getDefaultDisplay().getWidth() * 60
                        / 100;

                // The height keeps the aspect ratio: a 400x200 download at width 648 gives
                // 200*648/400 = 324.
                int reqHeight = height * reqWidth / width;

                ret
                        = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);

                bitmap.recycle();

                FileOutputStream fos = phoneGap.openFileOutput(cacheName,
                        Context.MODE_PRIVATE);
                ret.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            }

        } catch (Exception e) {
            // Any failure in download, scaling or saving leaves ret as it was, null or the scaled
            // bitmap, and onPostExecute acts on that.
            e.printStackTrace();
        }

        return ret;
    }

}
