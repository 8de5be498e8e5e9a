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
}
