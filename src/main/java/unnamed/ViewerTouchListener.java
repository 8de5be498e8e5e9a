/*
 * Toggles the image viewer's overlay through the controller on every touch event it receives. It
 * returns false so the view still handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.ImageViewerActivity;

// 浏览器触碰监听器
public final class ViewerTouchListener implements View.OnTouchListener {

	private ImageViewerActivity activity;

	public ViewerTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	// 触碰时调用
	public final boolean onTouch(View v, MotionEvent ev) {
		// 选择显示隐藏
		activity.controller.toggleOverlay();
		return false;
	}
}
