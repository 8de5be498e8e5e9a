/*
 * Renders a person's server-made profile HTML in a full-size web view that init adds.
 */
package cn.ralrotra.client163177.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.ralrotra.client163177.BaseActivity;
import unnamed.ActionItem;
import unnamed.PageInfo;
import unnamed.ServerConfig;

/** A person's detail page (showType 301): the profile HTML the server made for the item. */
public class PersonDetailPageView extends FrameLayout {
    WebView webView;

    public PersonDetailPageView(Context context) {
        super(context);
    }

    public void init(BaseActivity activity, ActionItem item, PageInfo page) {
        webView = new WebView(activity);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Relative links in the HTML resolve against the item's server base URL; each call to init
        // adds one more web view.
        webView.loadDataWithBaseURL(ServerConfig.getBaseUrl(activity, item.serverUrl), page.detail.html, "text/html",
                "utf-8", null);
    }
}
