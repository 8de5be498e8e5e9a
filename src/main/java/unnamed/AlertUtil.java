package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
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

    /** A page of the list that the activity's item names: keyword, catalog and filter query it. */
    public static LoadResult fetchPage(Activity activity, String keyword, String catalog, int page, int pageSize,
                                       String filter) throws Exception {
        ActionItem item = (ActionItem) activity.getIntent().getSerializableExtra("ActionItem");
        return fetchList(activity, item, keyword, catalog, page, pageSize, filter);
    }

    /** The first page of the activity's list again. */
    public static LoadResult fetchItems(Activity activity) throws Exception {
        return fetchPage(activity, "", "", 1, 20, "");
    }

    /** A page of a list; a favourites list (261) is the user's favourites, in pages, as its item's actionParam asks. */
    public static LoadResult fetchList(Context context, ActionItem item, String keyword, String catalog, int page,
                                       int pageSize, String filter) throws Exception {
        if (item.type == 261) {
            return new LoadResult(BitmapDownloader.download(context, ServerConfig.getBaseUrl(context, item.serverUrl)
                    + "/weshop/item/WsItemFavList." + ServerConfig.extension + "?" + item.actionParam + "&CurrentPage="
                    + page + "&PageSize=" + pageSize + ServerConfig.getCommonParams(context), 0, false, true));
        }
        String url = ServerConfig.getBaseUrl(context, item.serverUrl) + "/list/List." + ServerConfig.extension
                + "?SourceID=" + item.sourceId + "&ActionID=" + item.actionId
                + "&Param=" + Uri.encode(item.actionParam) + "&Keyword=" + Uri.encode(keyword)
                + "&Catalog=" + Uri.encode(catalog) + "&Filter=" + Uri.encode(filter)
                + "&Page=" + page + "&PageSize=" + pageSize + ServerConfig.getCommonParams(context);
        return new LoadResult(BitmapDownloader.download(context, url, 0, false, true));
    }

    /** A grid's answer: mode 0 the kinds of the task's list, mode 1 the items of the kind in its actionParam, in that order. */
    public static LoadResult fetchGrid(Context context, ActionItem task, int mode, String order) throws Exception {
        String url = ServerConfig.getBaseUrl(context, task.serverUrl) + "/list/List." + ServerConfig.extension
                + "?SourceID=" + task.sourceId + "&ActionID=" + task.actionId
                + (mode == 0 ? "&Param=catalog" : "&Filter=" + Uri.encode(task.actionParam) + "&Order=" + Uri.encode(order))
                + "&Page=1&PageSize=50" + ServerConfig.getCommonParams(context);
        return new LoadResult(BitmapDownloader.download(context, url, 0, false, true));
    }

    /**
     * Asks the server for a shake draw: the shake's own query (from its action item), a keyword, a page
     * and the image size wanted.
     */
    public static cn.ralrotra.client163177.view.CShakeView.ShakeResult loadShakeResult(Context context,
            String query, String keyword, int page, int imageSize, boolean useCache) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "") + "/shake/Shake." + ServerConfig.extension + "?" + query
                + "&Keyword=" + java.net.URLEncoder.encode(keyword) + "&Page=" + page + "&W=" + imageSize
                + ServerConfig.getCommonParams(context);
        return new cn.ralrotra.client163177.view.CShakeView.ShakeResult(
                BitmapDownloader.download(context, url, 0, useCache, !useCache));
    }

    /** The form of an action item: its fields, from /action/ActionForm. */
    public static DataNode loadActionForm(Context context, ActionItem item) throws Exception {
        String url = ServerConfig.getBaseUrl(context, item.serverUrl) + "/action/ActionForm." + ServerConfig.extension
                + "?ActionID=" + item.actionId + "&ZID=" + item.zid + "&SourceID=" + item.sourceId
                + ServerConfig.getCommonParams(context);
        return BitmapDownloader.download(context, url, item.cacheTime, item.cacheTime >= 0, false);
    }

    /** Sends a filled form; values is "&name=value..." already encoded. */
    public static ApiStatusResponse submitAction(Context context, ActionItem item, String values) throws Exception {
        String url = ServerConfig.getBaseUrl(context, item.serverUrl) + "/action/ActionSubmit." + ServerConfig.extension
                + "?ActionID=" + item.actionId + "&ZID=" + item.zid + "&SourceID=" + item.sourceId + values
                + ServerConfig.getCommonParams(context);
        return new ApiStatusResponse(BitmapDownloader.download(context, url, 0, false, true).getChild("StatusInfo"));
    }

    /** Keeps a shop item among the user's favourites. */
    public static ApiStatusResponse addFavorite(Context context, String itemId) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "") + "/weshop/item/WsItemFavAdd." + ServerConfig.extension
                + "?itemId=" + itemId + ServerConfig.getCommonParams(context);
        return new ApiStatusResponse(BitmapDownloader.download(context, url, 0, false, true).getChild("StatusInfo"));
    }

    private static Handler worker;

    /** Runs a task off the UI thread, on a looper of its own so that the dialogs it shows can be made. */
    public static synchronized void runInBackground(Runnable task) {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("weshop");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        worker.post(task);
    }

    /** A shop path's URL: query is "" or starts with "?". */
    private static String shopUrl(Context context, String path, String query) {
        return ServerConfig.getBaseUrl(context, "") + path + "." + ServerConfig.extension
                + (query.startsWith("?") ? query : "?" + query) + ServerConfig.getCommonParams(context);
    }

    private static DataNode shopGet(Context context, String path, String query) throws Exception {
        return BitmapDownloader.download(context, shopUrl(context, path, query), 0, false, true);
    }

    public static CartResponse loadCart(Context context) throws Exception {
        return new CartResponse(shopGet(context, "/weshop/order/WsShopCartList", ""));
    }

    /** The order's packages; actionParam is the item's "?TID=n". */
    public static LogisticResponse fetchLogisticInfo(Context context, String actionParam) throws Exception {
        return new LogisticResponse(shopGet(context, "/weshop/order/WsLogisticInfo", actionParam));
    }

    /** The steps of one package. */
    public static LogisticResponse fetchLogistic(Context context, int code) throws Exception {
        return new LogisticResponse(shopGet(context, "/weshop/order/WsLogisticQuery", "Code=" + code));
    }

    /** One page of the user's orders; actionParam is the item's "FilterType=n". */
    public static MyOrder loadOrders(Context context, String actionParam, int page) throws Exception {
        return new MyOrder(shopGet(context, "/weshop/order/WsOrderList", actionParam + "&Page=" + page));
    }

    /** Orders the chosen cart items to the receiver; the answer holds the new order's TID. */
    public static DataNode submitOrder(Context context, String cartIds, int receiverId) throws Exception {
        return shopGet(context, "/weshop/order/WsOrderSubmit", "CartIDs=" + cartIds + "&ReceiverID=" + receiverId);
    }

    /** What the pay screen shows for an order: subject, amount, pay ways and the pay configuration. */
    public static DataNode loadPayInfo(Context context, long tid, long toUid) throws Exception {
        return shopGet(context, "/weshop/order/WsOrderPay", "TID=" + tid + "&toUID=" + toUid);
    }

    public static CityListResult loadCityList(Context context, int parentId) throws Exception {
        return new CityListResult(shopGet(context, "/weshop/user/WsCityList", "ParentID=" + parentId));
    }

    public static ReceiverListResult getReceiverList(Context context) throws Exception {
        return new ReceiverListResult(shopGet(context, "/weshop/user/WsReceiverList", ""));
    }

    public static ApiStatusResponse modifyReceiver(Context context, ReceiverInfo r) throws Exception {
        String q = "ID=" + r.id + "&Province=" + r.provinceId + "&City=" + r.cityId + "&District=" + r.districtId
                + "&postCode=" + Uri.encode(r.postCode) + "&address=" + Uri.encode(r.address)
                + "&receiverName=" + Uri.encode(r.receiverName) + "&mobileNumber=" + Uri.encode(r.mobileNumber)
                + "&IsDefault=" + r.isDefault;
        return new ApiStatusResponse(shopGet(context, "/weshop/user/WsReceiverModify", q).getChild("StatusInfo"));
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
    public static FollowResult loadItem(Context context, String path) throws Exception {
        return new FollowResult(fetchWeShop(context, path));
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

    /** One page of a weibo's list (C<id> comments, F<id> forwards; path "/content/WeiboList"). */
    public static cn.ralrotra.client163177.view.WeiboDetailPageView.ListResult loadList(Context context, String listId,
                                                                                        int page, boolean fresh) throws Exception {
        return new cn.ralrotra.client163177.view.WeiboDetailPageView.ListResult(BitmapDownloader.download(context,
                ServerConfig.getBaseUrl(context, "") + "/content/WeiboList." + ServerConfig.extension + "?ItemID="
                        + enc(listId) + "&Page=" + page + ServerConfig.getCommonParams(context), 0, false, fresh));
    }
}
