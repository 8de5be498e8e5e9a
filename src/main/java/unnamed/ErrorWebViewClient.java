/*
 * WebViewClient for the image viewer that shows each load error passed to onReceivedError as a
 * long toast, made of the error string and the description. Page completion is left to the base
 * class.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client163177.ImageViewerActivity;
import cn.ralrotra.client163177.R;

public final class ErrorWebViewClient extends WebViewClient {
	// 活动
	private ImageViewerActivity activity;

	// 构造函数
	public ErrorWebViewClient(ImageViewerActivity activity) {
		this.activity = activity;
	}

	// 接收错误
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Toast.makeText(activity,
				activity.getString(R.string.error) + ": " + description,
				Toast.LENGTH_LONG).show();
	}

	// 完成调用
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
