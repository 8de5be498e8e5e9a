/*
 * Posted to the main thread by HtmlModeLoader, run finds the page's views, wires the web view's
 * clients and touch listener, registers the toolbar and floating buttons through
 * HtmlModeActivity's setters, and loads the start address. The same object then serves as the
 * click listener for back, forward, reload and menu.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.HtmlModeActivity;
import cn.ralrotra.client163177.R;

/**
 * Builds HTML mode's page on the main thread: the web view with its start address, the toolbar (back,
 * forward, reload, menu) and, in full screen, the floating home and close buttons.
 */
final class HtmlModeHolder implements Runnable, View.OnClickListener {
    final HtmlModeLoader holder;

    HtmlModeHolder(HtmlModeLoader holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        HtmlModeActivity a = holder.activity;
        a.webView = (WebView) a.findViewById(R.id.htmlmode_webview);
        // JavaScript is on, and a plain WebViewClient keeps followed links inside this web view.
        a.webView.getSettings().setJavaScriptEnabled(true);
        a.webView.setWebViewClient(new WebViewClient());
        a.webView.setWebChromeClient(new FileChooserChromeClient(this, null));
        a.webView.setOnTouchListener(new ToolbarTouchListener(this));
        HtmlModeActivity.setToolbar(a, (LinearLayout) a.findViewById(R.id.htmlmode_toolbar));
        HtmlModeActivity.setBackButton(a, (ImageView) a.findViewById(R.id.htmlmode_back)).setOnClickListener(this);
        HtmlModeActivity.setForwardButton(a, (ImageView) a.findViewById(R.id.htmlmode_forward)).setOnClickListener(this);
        HtmlModeActivity.setReloadButton(a, (ImageView) a.findViewById(R.id.htmlmode_reload)).setOnClickListener(this);
        HtmlModeActivity.setMenuButton(a, (ImageView) a.findViewById(R.id.htmlmode_menu)).setOnClickListener(this);
        // The home and close buttons take touch listeners rather than clicks.
        HtmlModeActivity.setHomeButton(a, (ImageView) a.findViewById(R.id.htmlmode_home))
                .setOnTouchListener(new HtmlTouchListener(this));
        HtmlModeActivity.setCloseButton(a, (ImageView) a.findViewById(R.id.htmlmode_close))
                .setOnTouchListener(new HtmlDragTouchListener(this));
        HtmlModeActivity.setMenuHelper(a, new MenuHelper(a));
        // The intent's url extra wins; when it is absent or empty, the mode's configured address
        // is used.
        String url = a.getIntent().getStringExtra("url");
        if (url == null || url.equals("")) {
            url = a.webModeInfo.url;
        }
        // A path starting with "/" is put after the server's base address, so "/shop" becomes the
        // base followed by "/shop". Full addresses are used as given.
        a.sourceUrl = url.startsWith("/") ? ServerConfig.getBaseUrl(a, "") + url : url;
        a.webView.loadUrl(a.sourceUrl);
    }

    @Override
    public void onClick(View v) {
        HtmlModeActivity a = holder.activity;
        // Back and forward do nothing when there is no history in that direction.
        if (v.getId() == R.id.htmlmode_back && a.webView.canGoBack()) {
            a.webView.goBack();
        } else if (v.getId() == R.id.htmlmode_forward && a.webView.canGoForward()) {
            a.webView.goForward();
        } else if (v.getId() == R.id.htmlmode_reload) {
            a.webView.reload();
        } else if (v.getId() == R.id.htmlmode_menu) {
            HtmlModeActivity.getMenuHelper(a).show();
        }
    }
}
