/*
 * Catches downloads started in a WebView and asks the user first. The dialog's download button
 * goes to DownloadConfirmListener with the URL, and its cancel button goes to
 * DownloadCancelListener. The user agent, content disposition, MIME type and length are not used.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.main;

public final class DownloadPromptListener implements DownloadListener {
    final main activity;

    public DownloadPromptListener(final main activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(final String url, final String userAgent,
                                final String contentDisposition, final String mimetype,
                                final long contentLength) {

        new AlertDialog.Builder(this.activity)
                .setIcon(R.drawable.icon).setTitle(R.string.error_app)
                .setMessage(R.string.clientupdate)
                .setPositiveButton(R.string.error_download, new DownloadConfirmListener(this, url))
                .setNegativeButton(R.string.error_cancel, new DownloadCancelListener(this)).show();
    }

}
