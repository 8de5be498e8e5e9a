package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.ralrotra.client163177.main;

/**
 * Logging, statistics, alerts, image URLs and links, and the server loaders that the screens call.
 */
public final class AlertUtil {
    private static final String TAG = "ZhuiDebug";

    private AlertUtil() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    /** Statistics through the app's own log (stat_way "2"). */
    public static void onStatCreate(Activity activity) {
        log("Stat", "create " + activity.getClass().getSimpleName());
    }

    public static void onStatResume(Activity activity) {
        log("Stat", "resume " + activity.getClass().getSimpleName());
    }

    public static void onStatPause(Activity activity) {
        log("Stat", "pause " + activity.getClass().getSimpleName());
    }

    public static void showAlert(Context context, String title, String message, int icon) {
        new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The address of an image at the given size: a path is put under the server's base URL, and a
     * width or height above 0 is asked for as W and H.
     */
    public static String getImageUrl(Context context, String url, int width, int height) {
        if (url == null || url.equals("")) {
            return "";
        }
        String full = url.startsWith("http") ? url : ServerConfig.getBaseUrl(context, "") + url;
        if (width > 0 || height > 0) {
            full += (full.indexOf('?') < 0 ? "?" : "&") + "W=" + width + "&H=" + height;
        }
        return full;
    }

    /**
     * Reads a link of a page. "action:N" and "actiongroup:N" are left to the caller; "actionitems:N" runs
     * the app configuration's action item with id N; a web address may load in the web view; any other
     * scheme (tel:, mailto:, geo:, market:) is handed to the system.
     */
    public static LinkInfo handleLink(Context context, String url) {
        LinkInfo info = new LinkInfo();
        int colon = url.indexOf(':');
        String scheme = colon < 0 ? "" : url.substring(0, colon).toLowerCase();
        String value = colon < 0 ? url : url.substring(colon + 1);
        if (scheme.equals("action")) {
            info.type = LinkType.ACTION;
            info.value = value;
        } else if (scheme.equals("actiongroup")) {
            info.type = LinkType.ACTIONGROUP;
            info.value = value;
        } else if (scheme.equals("actionitems")) {
            int id = Integer.parseInt(value);
            if (main.appConfig != null) {
                for (int i = 0; i < main.appConfig.actionItems.size(); i++) {
                    ActionItem item = (ActionItem) main.appConfig.actionItems.get(i);
                    if (item.id == id) {
                        ItemActionHelper.performAction(context, item, null);
                        break;
                    }
                }
            }
        } else if (scheme.equals("http") || scheme.equals("https") || scheme.equals("file")) {
            info.type = LinkType.URL;
            info.value = url;
            info.openInWebView = true;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return info;
    }

    /** A module page from the server: its sections, or its HTML when the module is a web page. */
    public static ModulePage loadModulePage(Context context, String moduleId, String params) throws Exception {
        return new ModulePage(BitmapDownloader.download(context, ServerConfig.getBaseUrl(context, "") + "/web/Module."
                + ServerConfig.extension + "?ModuleID=" + java.net.URLEncoder.encode(moduleId) + "&Param="
                + java.net.URLEncoder.encode(params) + ServerConfig.getCommonParams(context), 0, false, true));
    }

    /** The splash advertisement for a place ("html" or "phonegap"), or null when the server has none. */
    public static AdvInfo loadAdvInfo(Context context, String place) {
        try {
            AdvInfo info = new AdvInfo(BitmapDownloader.download(context, ServerConfig.getBaseUrl(context, "")
                    + "/web/Adv." + ServerConfig.extension + "?Place=" + place + ServerConfig.getCommonParams(context),
                    0, false, true));
            return info.status.success ? info : null;
        } catch (Exception e) {
            log("adv: " + e);
            return null;
        }
    }

    /** Tells the server a page was shown (kind 0: a module page, 1: a visit in the browser); its count. */
    public static int countPage(Context context, String url, int kind) {
        try {
            return BitmapDownloader.download(context, ServerConfig.getBaseUrl(context, "") + (kind == 0
                    ? "/utility/PageHit." : "/web/Visit.") + ServerConfig.extension + "?Url="
                    + java.net.URLEncoder.encode(url) + ServerConfig.getCommonParams(context), 0, false, true)
                    .getInt(kind == 0 ? "Hits" : "Visits", 0);
        } catch (Exception e) {
            log("count: " + e);
            return 0;
        }
    }

    /** Fetches a file into the app's download folder and returns it. */
    public static java.io.File downloadFile(Context context, String url) throws Exception {
        java.io.File dir = new java.io.File(context.getFilesDir(), "download");
        dir.mkdirs();
        java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (conn.getResponseCode() != 200) {
            throw new Exception("HTTP " + conn.getResponseCode());
        }
        java.io.File file = new java.io.File(dir, android.webkit.URLUtil.guessFileName(url,
                conn.getHeaderField("Content-Disposition"), null));
        java.io.InputStream in = conn.getInputStream();
        java.io.FileOutputStream out = new java.io.FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            out.close();
            file.delete();
            throw e;
        }
        in.close();
        out.close();
        return file;
    }
}
