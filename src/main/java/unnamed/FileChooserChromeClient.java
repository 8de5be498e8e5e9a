/*
 * Chrome client for the HTML mode page that opens the system chooser when the page asks for a file
 * and shows JavaScript alerts as a dialog. Each openFileChooser form first stores the page's
 * upload callback on the activity. It then starts the chooser with request code 1, so the
 * activity's result handling can find that callback. The two- and three-argument forms ask for
 * images only and ignore their extra arguments. The one-argument form accepts any type.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client163177.HtmlModeActivity;
import cn.ralrotra.client163177.MyWebChromeClient;
import cn.ralrotra.client163177.R;

// 上传文件WebChromeClient对象
final class FileChooserChromeClient extends MyWebChromeClient {
	// 所有者
	private HtmlModeHolder owner;

	// 构造函数
	FileChooserChromeClient(HtmlModeHolder owner, WebChromeClient webChrome) {
		super(webChrome);
		this.owner = owner;
	}

	// 打开文件选择器
	public void openFileChooser(ValueCallback uploadMsg,
			String acceptType, String capture) {
		HtmlModeActivity.setUploadCallback(owner.holder.activity, uploadMsg);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		owner.holder.activity.startActivityForResult(Intent.createChooser(i,
				owner.holder.activity.getString(R.string.img_select)),
				1);
	}

	// 打开文件选择器
	public void openFileChooser(ValueCallback uploadMsg,
			String acceptType) {
		HtmlModeActivity.setUploadCallback(owner.holder.activity, uploadMsg);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		owner.holder.activity.startActivityForResult(Intent.createChooser(i,
				owner.holder.activity.getString(R.string.img_select)),
				1);
	}

	// 打开文件选择器
	public void openFileChooser(ValueCallback uploadMsg) {
		// This form returns without opening a chooser while a callback is still stored, so a
		// second request cannot replace the pending one.
		if (HtmlModeActivity.getUploadCallback(owner.holder.activity) != null)
			return;
		HtmlModeActivity.setUploadCallback(owner.holder.activity, uploadMsg);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		owner.holder.activity.startActivityForResult(Intent.createChooser(i,
				owner.holder.activity.getString(R.string.file_select)),
				1);
	}

	// 弹出对话框
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(owner.holder.activity)
				.setTitle(R.string.img_page_title).setMessage(message)
				.setNegativeButton(R.string.img_page_confirm,
						new DialogDismissListener(this));
		b.setCancelable(false);
		b.create();
		b.show();
		// The JavaScript result is cancelled right away rather than from the dialog button.
		// Returning true tells the WebView the alert was handled here.
		result.cancel();
		return true;
	}
}
