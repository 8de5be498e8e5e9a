/*
 * Forwards WebView load progress to the activity's window progress. The 0-to-100 value is
 * multiplied by 100 to fill the 0-to-10000 range that setProgress expects, so 45 becomes 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client163177.ImageViewerActivity;

// 浏览器内容变动
public final class ProgressChromeClient extends WebChromeClient {
	// 活动
	private ImageViewerActivity activity;

	// 构造函数
	public ProgressChromeClient(ImageViewerActivity activity) {
		this.activity = activity;
	}

	// 内容变动时调用
	public final void onProgressChanged(WebView view, int newProgress) {
		// 处理进度
		activity.setProgress(newProgress * 100);
	}
}
