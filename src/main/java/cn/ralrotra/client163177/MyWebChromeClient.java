package cn.ralrotra.client163177;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client whose pages may ask for a file: the newer file chooser call is handed to the older
 * openFileChooser forms, which the subclasses override. Progress and titles go to the wrapped client.
 */
public class MyWebChromeClient extends WebChromeClient {
    private final WebChromeClient inner;

    public MyWebChromeClient(WebChromeClient inner) {
        this.inner = inner;
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback uploadMsg) {
        uploadMsg.onReceiveValue(null);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> callback,
                                     FileChooserParams params) {
        String[] types = params == null ? null : params.getAcceptTypes();
        openFileChooser(new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                callback.onReceiveValue(value == null ? null : new Uri[]{(Uri) value});
            }
        }, types == null || types.length == 0 ? "" : types[0], "");
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (inner != null) {
            inner.onProgressChanged(view, progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (inner != null) {
            inner.onReceivedTitle(view, title);
        }
    }
}
