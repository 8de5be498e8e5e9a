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

    /** A WeShop answer (JSON) of path, which may carry its own query, with the session parameters. */
    private static DataNode fetchWeShop(Context context, String path) throws Exception {
        return BitmapDownloader.fetchJson(context, ServerConfig.getBaseUrl(context, "") + path
                + (path.indexOf('?') < 0 ? "?" : "&") + ServerConfig.getCommonParams(context).substring(1), 0, false, true);
    }

    /** Page page (size a page) of a personal centre path. */
    public static PageResult loadPage(Context context, String path, int page, int size) throws Exception {
        return new PageResult(fetchWeShop(context, path + (path.indexOf('?') < 0 ? "?" : "&") + "Page=" + page + "&Size=" + size));
    }

    /** A single request of a personal centre (follow, unfollow). */
    public static LoadResult2 loadItem(Context context, String path) throws Exception {
        return new LoadResult2(fetchWeShop(context, path));
    }

    /** The WeShop user of this session; a failed status when none has logged in by phone. */
    public static LoginResult loadUserInfo(Context context) throws Exception {
        return new LoginResult(fetchWeShop(context, "/weshop/user/WsUserInfo." + ServerConfig.extension));
    }

    /** Page page of the friend dynamics; params ("Kind=11") narrow them. */
    public static PageResult loadDynamics(Context context, String params, int page) throws Exception {
        return new PageResult(fetchWeShop(context, "/weshop/user/WsFriendDynamic." + ServerConfig.extension + "?Page="
                + page + (params == null || params.equals("") ? "" : "&" + params)));
    }

    /** Page page (size a page) of the last message of each conversation. */
    public static MessageListResult loadLastMessages(Context context, int size, int page) throws Exception {
        return new MessageListResult(fetchWeShop(context, "/weshop/user/WsMsgLast." + ServerConfig.extension + "?Size="
                + size + "&Page=" + page), false);
    }

    /** Page page (size a page) of the conversation that params ("ToUid=2") names, newest first. */
    public static MessageListResult loadMessageHistory(Context context, String params, int size, int page) throws Exception {
        return new MessageListResult(fetchWeShop(context, "/weshop/user/WsMsgHistory." + ServerConfig.extension + "?"
                + params + "&Size=" + size + "&Page=" + page), true);
    }
}
