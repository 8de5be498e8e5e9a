package unnamed;

import java.util.HashMap;
import java.util.WeakHashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Loads images into image views off the UI thread: mode 0 reads a server address (or a local file
 * path), mode 5 the device's thumbnail of a media-store image id. The placeholder shows meanwhile;
 * loaded images are kept in memory by address.
 */
public final class ImageLoader {
    private static final HashMap memory = new HashMap();
    /** The address each view was last asked to show. */
    private static final WeakHashMap wanted = new WeakHashMap();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    public void loadImage(Context context, String url, ImageView view, int width, int height, Runnable done,
                          int mode) {
        loadImage(context, url, view, null, width, height, done, mode);
    }

    /** Shows the image of url in view; done, when given, runs on the UI thread once it shows. */
    public void loadImage(final Context context, final String url, final ImageView view, Bitmap placeholder,
                          int width, int height, final Runnable done, final int mode) {
        if (url == null || url.equals("") || view == null) {
            return;
        }
        wanted.put(view, url);
        Bitmap hit = (Bitmap) memory.get(mode + url);
        if (hit != null) {
            show(view, url, hit, done);
            return;
        }
        if (placeholder != null) {
            view.setImageBitmap(placeholder);
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    Bitmap bitmap;
                    if (mode == 5) {
                        bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
                                Long.parseLong(url), MediaStore.Images.Thumbnails.MINI_KIND, null);
                    } else if (url.startsWith("/")) {
                        bitmap = BitmapFactory.decodeFile(url);
                    } else {
                        bitmap = BitmapDownloader.downloadBitmap(context, url);
                    }
                    if (bitmap != null && width > 0 && height > 0) {
                        // Scaled to fit the size given, keeping its proportions.
                        int w = Math.min(width, bitmap.getWidth() * height / bitmap.getHeight());
                        bitmap = Bitmap.createScaledBitmap(bitmap, w, bitmap.getHeight() * w / bitmap.getWidth(), true);
                    }
                    if (bitmap != null) {
                        memory.put(mode + url, bitmap);
                        final Bitmap loaded = bitmap;
                        handler.post(new Runnable() {
                            public void run() {
                                show(view, url, loaded, done);
                            }
                        });
                    }
                } catch (Exception e) {
                    AlertUtil.log("ImageLoader", url + ": " + e);
                }
            }
        }).start();
    }

    private static void show(ImageView view, String url, Bitmap bitmap, Runnable done) {
        // A recycled row may show another address by now.
        if (url.equals(wanted.get(view))) {
            view.setImageBitmap(bitmap);
            if (done != null) {
                done.run();
            }
        }
    }
}
