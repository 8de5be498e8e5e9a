package unnamed;

import android.content.Context;

/** Helpers without a core equivalent. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The content behind a card's address, asked for at the given size; null when it can't be had. */
    public static DataNode loadContent(Context context, String url, int width, int height) {
        if (url == null || url.equals("")) {
            return null;
        }
        try {
            String full = url.startsWith("http") ? url : ServerConfig.getBaseUrl(context, "") + url;
            full += (full.indexOf('?') < 0 ? "?" : "&") + "W=" + width + "&H=" + height + ServerConfig.getCommonParams(context);
            return BitmapDownloader.download(context, full, 0, false, true);
        } catch (Exception e) {
            AlertUtil.log("loadContent: " + e);
            return null;
        }
    }
}
