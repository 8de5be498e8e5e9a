/*
 * Click listener that reloads the InnerWebView's current web page, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.InnerWebView;

public final class InnerWebViewReloadClickListener implements View.OnClickListener {
    private InnerWebView view;

    public InnerWebViewReloadClickListener(InnerWebView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.webView.reload();
    }
}
