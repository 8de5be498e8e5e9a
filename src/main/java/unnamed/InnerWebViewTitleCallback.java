/*
 * On refresh, shows InnerWebView's stored pageTitle as the header title of its context, passing
 * null as the second argument.
 */
package unnamed;

import cn.ralrotra.client163177.view.InnerWebView;

public final class InnerWebViewTitleCallback implements RefreshCallback {
    private InnerWebView view;

    public InnerWebViewTitleCallback(InnerWebView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        this.view.context.setHeaderTitle(this.view.pageTitle, null);
    }
}
