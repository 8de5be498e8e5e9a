/*
 * On click, steps the InnerWebView's web view back when it can and updates the forward image from
 * historyforward and the web view's forward state; with no back history it finishes the activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.InnerWebView;

public final class InnerWebViewBackClickListener implements View.OnClickListener {
    private InnerWebView view;

    public InnerWebViewBackClickListener(InnerWebView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        if (this.view.webView.canGoBack()) {
            this.view.webView.goBack();
            if (this.view.historyforward.size() > 1 || this.view.webView.canGoForward())
                this.view.forward.setImageResource(2130837605);
            else this.view.forward.setImageResource(2130837606);
        } else {
            this.view.context.finish();
        }
    }
}
