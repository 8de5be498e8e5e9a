/*
 * Shows a commodity's HTML in a web view that fills this frame layout. It wires the hosting
 * activity's load and refresh callbacks to helper listeners. init must run before any other
 * method, because it builds the dialog, the retry runnable and the web view that the rest use.
 * startLoading shows the dialog and runs the retry runnable on a new thread, while setUI and
 * showResult take the outcome back. Static accessors expose the private state to those helpers.
 */
package cn.ralrotra.client163177.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.ralrotra.client163177.BaseActivity;
import unnamed.ActionItem;
import unnamed.ApiStatusResponse;
import unnamed.CommodityHtmlLoadRunnable;
import unnamed.CommodityLoadListener;
import unnamed.CommodityRefreshListener;
import unnamed.DialogUtil;
import unnamed.ItemActionHelper;
import unnamed.PageInfo;
import unnamed.ServerConfig;

/** A commodity's page (showType 2): its HTML from the server, loaded again on request, with retry on errors. */
public class CommodityDetailPageView extends FrameLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private PageInfo page;
    private boolean loadingHtml;
    private DialogUtil dialog;
    private Runnable retryRunnable;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the view
     * must be built on the main thread for setUI's posts to reach the web view there.
     */
    private final Handler handler = new Handler();
    private WebView webView;

    public CommodityDetailPageView(Context context) {
        super(context);
    }

    /** Shows the page that was loaded for the item; the page's refresh loads it again. */
    public void init(final BaseActivity activity, ActionItem item, PageInfo page) {
        this.activity = activity;
        this.actionItem = item;
        this.page = page;
        activity.loadCallback = new CommodityLoadListener(this);
        activity.refreshCallback = new CommodityRefreshListener(this);
        activity.offerRefresh();
        this.dialog = DialogUtil.create(activity);
        this.retryRunnable = new CommodityHtmlLoadRunnable(this);
        webView = new WebView(activity);
        // -1 is MATCH_PARENT for both width and height.
        addView(webView, new LayoutParams(-1, -1));
        // With a null page the web view stays empty until a later load calls setUI.
        if (page != null) {
            setUI(activity, page.detail.html);
        }
    }

    /** Shows the HTML; may be called from a loading thread. */
    public void setUI(final Activity activity, final String html) {
        handler.post(new Runnable() {
            public void run() {
                // Relative links in the HTML resolve against the server base URL for the item.
                webView.loadDataWithBaseURL(ServerConfig.getBaseUrl(activity, actionItem.serverUrl), html, "text/html",
                        "utf-8", null);
            }
        });
    }

    /** Shows the server's failed status. */
    public void showResult(Activity activity, ApiStatusResponse status) {
        // The loading dialog is dismissed before the error is shown.
        dialog.dismiss();
        ItemActionHelper.showError(activity, status.message, status);
    }

    /** Loads the page again in the background while the loading dialog shows. */
    public static void startLoading(CommodityDetailPageView view, Activity activity) {
        // The dialog shows before the thread starts, so it is up for the whole load.
        view.dialog.show();
        new Thread(view.retryRunnable).start();
    }

    public static BaseActivity getActivity(CommodityDetailPageView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(CommodityDetailPageView view) {
        return view.actionItem;
    }

    public static PageInfo getModulePage(CommodityDetailPageView view) {
        return view.page;
    }

    public static void setHtmlResult(CommodityDetailPageView view, PageInfo page) {
        view.page = page;
    }

    public static boolean isLoadingHtml(CommodityDetailPageView view) {
        return view.loadingHtml;
    }

    public static void setLoadingHtml(CommodityDetailPageView view, boolean loading) {
        view.loadingHtml = loading;
    }

    public static Handler getHandler(CommodityDetailPageView view) {
        return view.handler;
    }

    public static DialogUtil getDialog(CommodityDetailPageView view) {
        return view.dialog;
    }

    public static Runnable getRetryRunnable(CommodityDetailPageView view) {
        return view.retryRunnable;
    }
}
