/*
 * Chrome client for InnerWebView that answers file-upload requests with a system content picker
 * and shows JavaScript alerts as dialogs. Each openFileChooser variant keeps the page's callback
 * in the view's mUploadMessage and starts the chooser under request code 1.
 * InnerWebViewResultCallback later hands the picked Uri, or null, to that callback and clears the
 * field. The two- and three-argument variants restrict the picker to images and replace any
 * pending callback. The one-argument variant allows any type and is skipped while a callback is
 * pending.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client163177.MyWebChromeClient;
import cn.ralrotra.client163177.view.InnerWebView;

public final class InnerWebViewChromeClient extends MyWebChromeClient {
    private InnerWebView view;

    public InnerWebViewChromeClient(InnerWebView view, WebChromeClient webChromeClient) {
        super(webChromeClient);
        this.view = view;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        this.view.mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        this.view.context.startActivityForResult(Intent.createChooser(i, this.view.context.getString(2131165408)), 1);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        this.view.mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        this.view.context.startActivityForResult(Intent.createChooser(i,
                this.view.context.getString(2131165408)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg) {
        // Skipped while a callback is pending; the field is cleared only when a result for request
        // code 1 arrives.
        if (this.view.mUploadMessage == null) {
            this.view.mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            this.view.context.startActivityForResult(
                    Intent.createChooser(i, this.view.context.getString(2131165271)),
                    1);
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(this.view.context)
                .setTitle(2131165224)
                .setMessage(message)
                .setNegativeButton(2131165225, new InnerWebViewJsCancelClickListener(this));
        // The back key can dismiss this dialog as well as its button.
        b.setCancelable(true);
        b.create();
        b.show();
        result.cancel();
        return true;
    }
}
