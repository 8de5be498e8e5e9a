package unnamed;

import android.view.View;

import cn.ralrotra.client163177.ImageViewerActivity;

// 关闭点击处理器
public final class CloseClickListener implements View.OnClickListener {
	// 活动
	private ImageViewerActivity activity;

	// 构造函数
	public CloseClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	// 点击
	public final void onClick(View v) {
		// Closing only finishes the viewer activity; nothing is saved here.
		activity.finish();
	}
}
