package unnamed;

import android.content.Context;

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
}
