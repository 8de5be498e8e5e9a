package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.HtmlModeActivity;

// 拖动TouchListener
final class HtmlDragTouchListener implements View.OnTouchListener {
	private HtmlModeHolder owner;

	HtmlDragTouchListener(HtmlModeHolder owner) {
		this.owner = owner;
	}

	// 触碰
	public final boolean onTouch(View v, MotionEvent event) {
		int actionType = event.getAction();
		switch (actionType) {
		// On press, the raw Y is stored, the drag flag is cleared and the pressed flag is set,
		// which enables dragging.
		case MotionEvent.ACTION_DOWN:
			// 设置位置lastTouchY
			HtmlModeActivity.setLastTouchY(owner.holder.activity, (int) event.getRawY());
			HtmlModeActivity.setDragged(owner.holder.activity, false);
			HtmlModeActivity.setPressed(owner.holder.activity, true);
			break;
		case MotionEvent.ACTION_MOVE:
			// dy is the finger's vertical travel since the last stored Y. For example, 400 then
			// 430 gives 30, which moves the view down 30 px.
			int dy = ((int) event.getRawY())
					- HtmlModeActivity.getLastTouchY(owner.holder.activity);

			int l1 = HtmlModeActivity.getHomeButton(owner.holder.activity).getLeft();
			int t1 = v.getTop() + dy;
			int r1 = HtmlModeActivity.getHomeButton(owner.holder.activity).getRight();
			int b1 = v.getBottom() + dy;

			// The view moves only while the pressed flag is set and the shift exceeds 5 px. It is
			// clamped between 0 and the screen height and keeps its own height.
			if (HtmlModeActivity.isPressed(owner.holder.activity)) {

				// 修改控件位置
				// 图层左右上下
				if (Math.abs(t1 - v.getTop()) > 5 || Math.abs(b1 - v.getBottom()) > 5) {
					// 限制在屏幕范围内
					if (t1 < 0) {
						b1 = 0 + v.getHeight();
						t1 = 0;
					}
					if (b1 > HtmlModeActivity.getScreenHeight(owner.holder.activity)) {
						b1 = HtmlModeActivity.getScreenHeight(owner.holder.activity);
						t1 = b1 - v.getHeight();
					}
					// 移动控件
					v.layout(v.getLeft(), t1, v.getRight(), b1);
					// The home button follows the same top and bottom but keeps its own left and
					// right. The stored Y is then reset to the current position.
					HtmlModeActivity.getHomeButton(owner.holder.activity).layout(l1, t1, r1, b1);
					// 并修改lastTouchY
					HtmlModeActivity.setLastTouchY(owner.holder.activity, (int) event.getRawY());
					// The button was dragged: its release is no tap.
					HtmlModeActivity.setDragged(owner.holder.activity, true);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Release shows the toolbar and hides both floating buttons unless the button was
			// dragged. Either way it ends the drag.
			if (!HtmlModeActivity.isDragged(owner.holder.activity)
					&& HtmlModeActivity.getToolbar(owner.holder.activity).getVisibility() != View.VISIBLE) {
				HtmlModeActivity.getToolbar(owner.holder.activity).setVisibility(View.VISIBLE);
				HtmlModeActivity.getHomeButton(owner.holder.activity).setVisibility(View.GONE);
				HtmlModeActivity.getCloseButton(owner.holder.activity).setVisibility(View.GONE);
			}
			HtmlModeActivity.setPressed(owner.holder.activity, false);
			break;
		default:
			break;
		}
		// Returning false lets the view still handle the touch itself.
		return false;
	}
}
