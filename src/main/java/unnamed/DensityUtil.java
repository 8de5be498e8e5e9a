package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Screen density conversions and small helpers for cached image names. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A stable file-name-safe hash of a URL. */
    public static String hash(String s) {
        return Integer.toHexString(s.hashCode());
    }

    /** The id of the layout resource of that name, or 0. */
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** A width as percent of the full one (0 or less: the full one); with clamp never above it. */
    public static int scaleWidth(int width, int percent, boolean clamp) {
        if (percent <= 0) {
            return width;
        }
        int w = width * percent / 100;
        return clamp && w > width ? width : w;
    }

    /** The id of the app's drawable of that name, or 0. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The drawable drawn into a bitmap of its own size (1x1 when it has none). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The bitmap scaled by the screen's density. */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        float d = Resources.getSystem().getDisplayMetrics().density;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * d)),
                Math.max(1, (int) (bitmap.getHeight() * d)), true);
    }
}
