/*
 * Completes the pending file-upload callback on InnerWebView when an activity result arrives for
 * request code 1, the code its file choosers use.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import cn.ralrotra.client163177.view.InnerWebView;

public final class InnerWebViewResultCallback implements ActivityResultCallback {
    private InnerWebView view;

    public InnerWebViewResultCallback(InnerWebView view) {
        this.view = view;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            // With no pending callback, the result is dropped.
            if (null == this.view.mUploadMessage) return;
            // A cancelled pick or a missing intent yields null. That still answers and clears the
            // callback, so the next upload request can open a picker.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            this.view.mUploadMessage.onReceiveValue(result);
            this.view.mUploadMessage = null;
        }
    }
}
