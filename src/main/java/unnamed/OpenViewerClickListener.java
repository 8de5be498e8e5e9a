/*
 * On click, opens ImageViewerActivity with the dialog's source id as the "SourceID" extra, then
 * finishes the dialog activity. The viewer therefore takes the dialog's place instead of sitting
 * above it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.ImageViewDialogActivity;
import cn.ralrotra.client163177.ImageViewerActivity;

// 打开浏览器图片点击处理器
public final class OpenViewerClickListener implements View.OnClickListener {
	// 活动
	private ImageViewDialogActivity activity;

	// 构造函数
	public OpenViewerClickListener(ImageViewDialogActivity activity) {
		this.activity = activity;
	}

	// 点击
	public final void onClick(View v) {
		// 打开图片浏览器
		Intent localIntent = new Intent(activity, ImageViewerActivity.class);
		localIntent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(localIntent);
		activity.finish();
	}
}
