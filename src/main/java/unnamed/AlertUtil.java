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

    /** A page of an item (path "/content/Page"): the item's page for that width, its parameters appended. */
    public static PageInfo loadPage(Context context, String zid, String actionId, String sourceId, String param,
                                    int page, int noOptimize, String keyword, String filter, int width,
                                    ActionItem item, boolean fresh) throws Exception {
        return new PageInfo(BitmapDownloader.download(context, pageUrl(context, "/content/Page.", zid, actionId,
                sourceId, param, page, noOptimize, keyword, filter, width, item), item.cacheTime, item.cacheTime >= 0, fresh));
    }

    /** A detail page (weibo, person; path "/content/Detail"), as loadPage. */
    public static PageInfo loadDetailPage(Context context, String zid, String actionId, String sourceId, String param,
                                          int page, int noOptimize, String keyword, String filter, int width,
                                          ActionItem item, boolean fresh) throws Exception {
        return new PageInfo(BitmapDownloader.download(context, pageUrl(context, "/content/Detail.", zid, actionId,
                sourceId, param, page, noOptimize, keyword, filter, width, item), item.cacheTime, item.cacheTime >= 0, fresh));
    }

    /** The address of a picture's thumbnail: a file of the device is read as it is, else the server's at that size. */
    public static String loadThumbnail(Context context, String path, int width, int height) {
        return new java.io.File(path).isFile() ? path : getImageUrl(context, path, width, height);
    }

    private static String pageUrl(Context context, String path, String zid, String actionId, String sourceId,
                                  String param, int page, int noOptimize, String keyword, String filter, int width,
                                  ActionItem item) {
        return ServerConfig.getBaseUrl(context, item.serverUrl) + path + ServerConfig.extension + "?ZID=" + enc(zid)
                + "&ActionID=" + enc(actionId) + "&SourceID=" + enc(sourceId) + "&Page=" + page + "&NoOptimize="
                + noOptimize + "&Keyword=" + enc(keyword) + "&Filter=" + enc(filter) + "&Width=" + width
                + (param == null || param.equals("") ? "" : "&" + param) + ServerConfig.getCommonParams(context);
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s == null ? "" : s);
    }
}
