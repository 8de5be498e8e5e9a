/*
 * Sends a page-hit request for a shown URL in the background and returns the downloaded answer, or
 * logs the exception and returns null.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/** Tells the server that a page of the home web view was shown. */
public final class PageFinishedTask extends AsyncTask {
    private Context context;
    private String url;
    private int cacheTime;

    public PageFinishedTask(Context context, String url, int cacheTime) {
        this.context = context;
        this.url = url;
        this.cacheTime = cacheTime;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            // The URL is encoded so its own ?, & and = stay inside the Url parameter; the common
            // parameters are appended after it, and cacheTime goes to the downloader unchanged.
            return BitmapDownloader.download(context, ServerConfig.getBaseUrl(context, "") + "/utility/PageHit."
                    + ServerConfig.extension + "?Url=" + java.net.URLEncoder.encode(url)
                    + ServerConfig.getCommonParams(context), cacheTime, false, true);
        } catch (Exception e) {
            AlertUtil.log("page hit: " + e);
            return null;
        }
    }
}
