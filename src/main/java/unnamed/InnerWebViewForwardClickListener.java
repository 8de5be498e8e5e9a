/*
 * On click, moves the InnerWebView's web view forward when it has forward history; otherwise the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.InnerWebView;

public final class InnerWebViewForwardClickListener implements View.OnClickListener {
    private InnerWebView view;

    public InnerWebViewForwardClickListener(InnerWebView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        if (this.view.webView.canGoForward()) {
            this.view.webView.goForward();
        }
    }
}
