/*
 * Web view client for InnerWebView that feeds navigation events back into the view. Load errors
 * and finished pages are posted to the view's handler as runnables, visited URLs are pushed onto
 * historyback, and each finished page syncs cookies and starts a visit-count task. URL overrides
 * first pass every URL to AlertUtil.handleLink. One redirect prefix is sent to a single external
 * app package when it is installed. Links marked openInWebView load in place, and the rest are
 * kept from the WebView, with action groups sent again as actionitems links.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import cn.ralrotra.client163177.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient {

    final InnerWebView view;

    public InnerWebViewClient(InnerWebView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Posting moves error handling onto the handler's thread; only the description reaches the
        // runnable.
        this.view.mHandler.post(new InnerWebViewErrorRunnable(this, description));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, so a page with a certificate problem never proceeds.
        handler.cancel();
    }


    @Override
    public final void doUpdateVisitedHistory(WebView webView, String url, boolean flag) {
        // 站内的跳转页不记入历史
        if (url.indexOf("Jump.aspx?") >= 0) {
            // A Jump.aspx URL is recorded only when it does not start with the configured base
            // URL. Every other URL is pushed, and the reload flag is ignored, so a reload pushes
            // the same URL again.
            if (!url.startsWith(ServerConfig.getBaseUrl(webView.getContext(), ""))) {
                this.view.historyback.push(new HistoryItem(url, false, true));
            }
        } else {
            this.view.historyback.push(new HistoryItem(url, false, true));
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Network image loading is turned on for the web view each time a page finishes.
        webView.getSettings().setBlockNetworkImage(false);
        this.view.pageTitle = webView.getTitle();
        // getTitle can return null, so an empty string is stored for the title callback to show.
        if (this.view.pageTitle == null)
            this.view.pageTitle = "";
        this.view.mHandler.post(new InnerWebViewPageFinishedRunnable(this));

        CookieSyncManager.getInstance().sync();
        (new VisitCountTask(this.view.context, url, 0)).execute();
        super.onPageFinished(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // true keeps the WebView from loading the URL itself; it stays true for links that are not
        // openInWebView.
        boolean ret = true;
        LinkInfo urlInfo = AlertUtil.handleLink(this.view.context, url);
        // For this prefix, the first resolving activity whose package matches the one checked is
        // launched. false is returned either way, so the WebView also loads the URL.
        if (url.startsWith("http://redirect.simba.taobao.com")) {
            Uri uri = Uri.parse(url);
            // 使用Intent
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            PackageManager packageManager = this.view.context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            for (ResolveInfo info : list) {
                ActivityInfo ai = info.activityInfo;
                if (ai.packageName.equals("com.taobao.taobao")) {
                    intent.setPackage(ai.packageName);
                    this.view.context.startActivity(intent);
                    break;
                }
            }
            return false;
        } else {
            if (urlInfo.openInWebView) {
                // The base call's result is not used; ret becomes false so the WebView loads the
                // URL itself.
                super.shouldOverrideUrlLoading(webView, url);
                ret = false;
            } else {
                if (urlInfo.type == LinkType.ACTIONGROUP) {
                    // parseInt throws NumberFormatException on a non-numeric value; the parsed
                    // group is sent again as an actionitems: link.
                    int group = Integer.parseInt(urlInfo.value);
                    AlertUtil.handleLink(this.view.context, "actionitems:" + group);
                }
            }
            return ret;
        }
    }
}
