/*
 * Touch listener for the page view in HTML mode. In full-screen mode, any touch while the toolbar
 * is visible hides the toolbar and shows the floating home and close buttons. Press and release
 * also give the view focus if it lacks it. Returning false leaves the event to the view's own
 * handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.HtmlModeActivity;

// WebView的触碰监听器
final class ToolbarTouchListener implements View.OnTouchListener {
	private HtmlModeHolder owner;

	ToolbarTouchListener(HtmlModeHolder owner) {
		this.owner = owner;
	}

	// 触碰时调用
	public final boolean onTouch(View v, MotionEvent ev) {
		if (owner.holder.activity.webModeInfo.fullScreen
				&& HtmlModeActivity.getToolbar(owner.holder.activity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getToolbar(owner.holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getHomeButton(owner.holder.activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getCloseButton(owner.holder.activity).setVisibility(View.VISIBLE);
		}
		int actionType = ev.getAction();
		switch (actionType) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			// 设置焦点
			if (!v.hasFocus())
				v.requestFocus();
			break;
		}
		return false;
	}
}
