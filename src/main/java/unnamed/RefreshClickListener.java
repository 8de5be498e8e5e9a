/*
 * Click handler that reloads the image viewer's content through its controller.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.ImageViewerActivity;

// 刷新点击处理器
public final class RefreshClickListener implements View.OnClickListener {
	// 活动
	private ImageViewerActivity activity;

	// 构造函数
	public RefreshClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	// 点击
	public final void onClick(View v) {
		activity.controller.reload();
	}
}
