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

    /** The id of the app's drawable of that name, or 0. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
