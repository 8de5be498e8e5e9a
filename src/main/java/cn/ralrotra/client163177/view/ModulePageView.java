/*
 * Shows one module either as native sections in a layout or as HTML in a web view, both stacked in
 * this frame with the web view hidden at first. setContent hooks the page into the activity's
 * refresh callback and touch dispatch, then either posts the given page for display or starts a
 * background load under a progress dialog. The loading flag keeps a second load from starting
 * while one is under way, and every screen update is posted through a handler on the main looper.
 * Helper tasks and listeners receive this view and reach its state through the static accessors.
 */
package cn.ralrotra.client163177.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.MyWebChromeClient;
import cn.ralrotra.client163177.component.ModulePageLayout;
import unnamed.ActionItem;
import unnamed.DialogUtil;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePage;
import unnamed.ModulePageCallback;
import unnamed.ModulePageTouchListener;
import unnamed.ModulePageDataLoadTask;
import unnamed.ModulePageRefreshTask;
import unnamed.ModulePageWebClient;

/**
 * A module shown in a page: its sections natively, or its HTML in a web view. The page is loaded off the
 * main thread by ModulePageDataLoadTask and shown by ModulePageRefreshTask.
 */
public class ModulePageView extends FrameLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private ModulePage pageData;
    private boolean loading;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private DialogUtil progressDialog;
    private final ModulePageLayout contentView;
    private final WebView webView;

    public ModulePageView(Context context) {
        super(context);
        contentView = new ModulePageLayout(context, null);
        CookieSyncManager.createInstance(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ModulePageWebClient(this));
        webView.setWebChromeClient(new MyWebChromeClient(null));
        webView.setDownloadListener(new ModulePageDownloadListener(this));
        // Starts hidden, so only the native layout shows at first.
        webView.setVisibility(View.GONE);
        addView(contentView);
        addView(webView);
    }

    /** Shows the page already loaded, or loads the item's module; the page's refresh loads it again. */
    public void setContent(BaseActivity activity, ActionItem item, ModulePage page) {
        this.activity = activity;
        this.actionItem = item;
        activity.loadCallback = new ModulePageCallback(this);
        activity.offerRefresh();
        activity.contentLayout.setOndispatchTouchEvent(new ModulePageTouchListener(contentView, activity));
        if (page != null) {
            pageData = page;
            // With a page at hand, the flag is set so that loadPage returns early until setLoading
            // clears it; the dialog is created but not shown, because finishLoading dismisses it
            // on either path.
            loading = true;
            progressDialog = DialogUtil.create(activity);
            showPage(this);
        } else {
            loadPage(this);
        }
    }

    public static void loadPage(ModulePageView view) {
        // Only one load at a time: a call while the flag is set does nothing.
        if (view.loading) {
            return;
        }
        view.progressDialog = DialogUtil.create(view.activity);
        view.progressDialog.show();
        // The fetch runs on a new thread so the main thread stays free while the dialog shows.
        new Thread(new ModulePageDataLoadTask(view)).start();
    }

    public static void showPage(ModulePageView view) {
        // Posting to the main-looper handler lets this be called from the loading thread.
        view.uiHandler.post(new ModulePageRefreshTask(view));
    }

    public static void finishLoading(ModulePageView view) {
        // Needs the dialog made by setContent or loadPage; a blank page title leaves the header as
        // it was.
        view.progressDialog.dismiss();
        if (!view.pageData.title.equals("")) {
            view.activity.setHeaderTitle(view.pageData.title, null);
        }
    }

    public static BaseActivity getActivity(ModulePageView view) {
        return view.activity;
    }

    public static boolean isLoading(ModulePageView view) {
        return view.loading;
    }

    public static void setLoading(ModulePageView view, boolean value) {
        view.loading = value;
    }

    public static ModulePage getPageData(ModulePageView view) {
        return view.pageData;
    }

    public static void setPageData(ModulePageView view, ModulePage page) {
        view.pageData = page;
    }

    /** The module the item names (its target, else its source id). */
    public static String getModuleId(ModulePageView view) {
        // Example: target "" and source id "m7" give "m7"; any non-empty target wins.
        return view.actionItem.target.equals("") ? view.actionItem.sourceId : view.actionItem.target;
    }

    public static String getModuleParams(ModulePageView view) {
        return view.actionItem.actionParam;
    }

    public static Handler getUiHandler(ModulePageView view) {
        return view.uiHandler;
    }

    public static DialogUtil getProgressDialog(ModulePageView view) {
        return view.progressDialog;
    }

    public static View getContentView(ModulePageView view) {
        return view.contentView;
    }

    public static ModulePageLayout getModuleRenderer(ModulePageView view) {
        return view.contentView;
    }

    public static WebView getWebView(ModulePageView view) {
        return view.webView;
    }
}
