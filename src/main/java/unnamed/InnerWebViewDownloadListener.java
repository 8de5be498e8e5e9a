/*
 * Intercepts download starts from the InnerWebView's web view and asks for confirmation in a
 * dialog. The positive button's listener receives the URL and the negative one only this listener,
 * so no download begins here.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client163177.view.InnerWebView;

public final class InnerWebViewDownloadListener implements DownloadListener {

    final InnerWebView view;

    public InnerWebViewDownloadListener(InnerWebView view) {
        this.view = view;
    }

    @Override
    public final void onDownloadStart(final String url, String userAgent, final String contentDisposition, String mimetype, long contentLength) {
        AlertDialog.Builder b = new AlertDialog.Builder(this.view.context)
                .setIcon(2130837662)
                .setTitle(2131165224)
                .setMessage(2131165370)
                .setPositiveButton(2131165221, new InnerWebViewDownloadConfirmListener(this, url))
                .setNegativeButton(2131165222, new InnerWebViewDownloadCancelListener(this));
        b.show();
    }
}
