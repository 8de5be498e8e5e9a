/*
 * Every touch event, moves included, toggles the viewer overlay through the controller. Press and
 * release also request focus for the view if it lacks it. Returning false lets the view process
 * the event too.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.ImageViewerActivity;

// 浏览器触碰监听器
public final class ViewerFocusTouchListener implements View.OnTouchListener {

	private ImageViewerActivity activity;

	public ViewerFocusTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	// 触碰事件
	public final boolean onTouch(View v, MotionEvent ev) {
		// 选择显示隐藏
		activity.controller.toggleOverlay();
		// 监听触碰切换及焦点设置
		int actionType = ev.getAction();
		switch (actionType) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:

			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		return false;
	}
}
