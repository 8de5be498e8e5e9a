package unnamed;

import android.content.DialogInterface;

/** No to the in-app browser's download prompt: nothing is fetched. */
final class InnerWebViewDownloadCancelListener implements DialogInterface.OnClickListener {
    private final InnerWebViewDownloadListener listener;

    InnerWebViewDownloadCancelListener(InnerWebViewDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
