/*
 * Starts a fresh thread on the confirm click that runs this same object: it downloads the url with
 * AlertUtil.downloadFile, stores the file in the browser view's downloaded field, and posts a
 * saved or failed toast through the view's handler instead of showing it from the download thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.ralrotra.client163177.view.InnerWebView;

/** Yes to the download prompt: fetches the file off the main thread, saves it and tells where. */
final class InnerWebViewDownloadConfirmListener implements DialogInterface.OnClickListener, Runnable {
    private final InnerWebViewDownloadListener listener;
    private final String url;

    InnerWebViewDownloadConfirmListener(InnerWebViewDownloadListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(this).start();
    }

    @Override
    public void run() {
        final InnerWebView view = listener.view;
        String message;
        try {
            view.downloaded = AlertUtil.downloadFile(view.context, url);
            message = view.context.getString(R.string.web_saved, view.downloaded.getName());
        } catch (Exception e) {
            message = view.context.getString(R.string.web_download_failed, e.getMessage());
        }
        // message is assigned on two paths, so this single-assignment copy is what the anonymous
        // Runnable is allowed to capture.
        final String text = message;
        view.mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(view.context, text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
