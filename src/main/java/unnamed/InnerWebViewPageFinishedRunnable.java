package unnamed;

import android.view.View;

/** After a page of the in-app browser: its title in the page's bar, the progress hidden, the forward icon. */
final class InnerWebViewPageFinishedRunnable implements Runnable {
    private final InnerWebViewClient client;

    InnerWebViewPageFinishedRunnable(InnerWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.view.context.setHeaderTitle(client.view.pageTitle, null);
        client.view.progress.setVisibility(View.GONE);
        client.view.forward.setImageResource(client.view.webView.canGoForward() ? R.drawable.web_forward
                : R.drawable.web_forward_disabled);
    }
}
