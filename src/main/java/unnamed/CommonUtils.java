package unnamed;

import android.content.Context;

/** Helpers without a core equivalent. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * The content behind a card's address, asked for at the given size; null when it can't be had. An answer
     * is kept for a minute, so a card fetched off the UI thread is then shown from memory.
     */
    public static DataNode loadContent(Context context, String url, int width, int height) {
        if (url == null || url.equals("")) {
            return null;
        }
        try {
            String full = url.startsWith("http") ? url : ServerConfig.getBaseUrl(context, "") + url;
            full += (full.indexOf('?') < 0 ? "?" : "&") + "W=" + width + "&H=" + height + ServerConfig.getCommonParams(context);
            return BitmapDownloader.download(context, full, 60, true, false);
        } catch (Exception e) {
            AlertUtil.log("loadContent: " + e);
            return null;
        }
    }
}
