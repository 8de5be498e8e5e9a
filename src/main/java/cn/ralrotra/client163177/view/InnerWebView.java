/*
 * Builds an in-app browser in code. A column holds a horizontal progress bar, a web view that
 * takes the remaining height and a three-button toolbar, and two floating buttons sit over its
 * bottom corners. The web view's client, chrome client, download and touch handling, and the
 * activity's result and refresh callbacks are helper objects given this view. They reach its state
 * through public fields such as the history stacks, the handler and the drag fields. The
 * constructor ends by loading the item's address.
 */
package cn.ralrotra.client163177.view;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.util.Stack;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.InnerWebViewBackClickListener;
import unnamed.InnerWebViewChromeClient;
import unnamed.InnerWebViewClient;
import unnamed.InnerWebViewDownloadListener;
import unnamed.InnerWebViewForwardClickListener;
import unnamed.InnerWebViewReloadClickListener;
import unnamed.InnerWebViewResultCallback;
import unnamed.InnerWebViewTitleCallback;
import unnamed.InnerWebViewToolbarTouchListener;
import unnamed.InnerWebViewTouchListener;
import unnamed.InnerWebViewBackButtonTouchListener;
import unnamed.ServerConfig;

/**
 * The in-app browser: the item's address in a web view, with a toolbar (back, forward, reload) or, for
 * items not of show type 1, floating back and menu buttons that can be dragged up and down.
 */
public class InnerWebView extends FrameLayout {
    public final BaseActivity context;
    public final WebView webView;
    public final Stack historyback = new Stack();
    public final Stack historyforward = new Stack();
    public final LinearLayout toolbar;
    public final ImageView forward;
    public final ImageView goback;
    public final ImageView menu;
    public final ProgressBar progress;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public ValueCallback mUploadMessage;
    public String pageTitle = "";
    public File downloaded;
    public int screenHeight;
    public int dragY;
    public boolean pressed;
    public boolean dragged;
    public float downX;
    public float moveX;

    public InnerWebView(BaseActivity context, ActionItem item) {
        super(context);
        this.context = context;
        // The screen height less 70 pixels, kept for the drag handling of the floating buttons.
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels - 70;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        column.addView(progress, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Creates the cookie sync manager before the web view, as older platform versions require
        // before its instance is used.
        CookieSyncManager.createInstance(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InnerWebViewClient(this));
        webView.setWebChromeClient(new InnerWebViewChromeClient(this, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int value) {
                progress.setProgress(value);
                // The bar shows while the page is under 100 percent and hides at 100.
                progress.setVisibility(value < 100 ? View.VISIBLE : View.GONE);
            }
        }));
        webView.setDownloadListener(new InnerWebViewDownloadListener(this));
        webView.setOnTouchListener(new InnerWebViewTouchListener(this, item));
        // Height 0 with weight 1 gives the web view all the space left between the progress bar
        // and the toolbar.
        column.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        toolbar = new LinearLayout(context);
        toolbar.setGravity(Gravity.CENTER);
        toolbar.setBackgroundResource(R.color.bar);
        toolbar.addView(button(android.R.drawable.ic_media_previous, new InnerWebViewBackClickListener(this)), weight());
        // Starts with the disabled image and is kept in a field so its image can be changed later.
        forward = button(R.drawable.web_forward_disabled, new InnerWebViewForwardClickListener(this));
        toolbar.addView(forward, weight());
        toolbar.addView(button(android.R.drawable.ic_popup_sync, new InnerWebViewReloadClickListener(this)), weight());
        column.addView(toolbar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column);
        // No click listener: the floating buttons act through their touch listeners, and both stay
        // hidden until something shows them.
        goback = button(android.R.drawable.ic_media_previous, null);
        goback.setOnTouchListener(new InnerWebViewBackButtonTouchListener(this));
        menu = button(android.R.drawable.ic_menu_more, null);
        menu.setOnTouchListener(new InnerWebViewToolbarTouchListener(this, item));
        addView(goback, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        goback.setVisibility(View.GONE);
        menu.setVisibility(View.GONE);
        context.resultCallback = new InnerWebViewResultCallback(this);
        context.refreshCallback = new InnerWebViewTitleCallback(this);
        String url = item.actionParam;
        // An address starting with "/" is put after the server base URL for the item, so "/a"
        // becomes that base followed by "/a"; any other address loads as given.
        webView.loadUrl(url.startsWith("/") ? ServerConfig.getBaseUrl(context, item.serverUrl) + url : url);
    }

    private ImageView button(int image, OnClickListener listener) {
        ImageView view = new ImageView(context);
        view.setImageResource(image);
        // 16 pixels of padding on every side, not converted from dp.
        view.setPadding(16, 16, 16, 16);
        view.setOnClickListener(listener);
        return view;
    }

    private static LinearLayout.LayoutParams weight() {
        // Width 0 with weight 1 splits the toolbar equally, a third for each of its three buttons.
        return new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
