/*
 * Chrome client for ContentShowView's web view that opens a system content picker for file-upload
 * requests and shows JavaScript alerts as native dialogs. Each openFileChooser variant stores the
 * page's ValueCallback in the view's mUploadMessage and starts a chooser under request code 1. The
 * two- and three-argument variants accept only images and overwrite any pending callback. The
 * one-argument variant accepts any type and does nothing while a callback is pending.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client163177.MyWebChromeClient;
import cn.ralrotra.client163177.view.ContentShowView;

public final class ContentWebChromeClient extends MyWebChromeClient {
    private ContentShowView view;

    public ContentWebChromeClient(ContentShowView view, WebChromeClient webChromeClient) {
        super(webChromeClient);
        this.view = view;
    }

    @Override
    public final void openFileChooser(ValueCallback valueCallback, String acceptType, String capture) {
        view.mUploadMessage = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        view.context.startActivityForResult(Intent.createChooser(i, view.context.getString(2131165408)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback valueCallback, String acceptType) {
        view.mUploadMessage = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        view.context.startActivityForResult(Intent.createChooser(i,
                view.context.getString(2131165408)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback valueCallback) {
        // While a callback is pending, the call returns without storing the new one or opening a
        // picker.
        if (view.mUploadMessage == null) {
            view.mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            view.context.startActivityForResult(
                    Intent.createChooser(i, view.context.getString(2131165271)),
                    1);
        }
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        AlertDialog.Builder b = new AlertDialog.Builder(view.context)
                .setTitle(2131165224)
                .setMessage(message)
                .setNegativeButton(2131165225, new ContentJsCancelClickListener(this));
        // The back key cannot dismiss this dialog; only its button closes it.
        b.setCancelable(false);
        b.create();
        b.show();
        jsResult.cancel();
        return true;
    }
}
