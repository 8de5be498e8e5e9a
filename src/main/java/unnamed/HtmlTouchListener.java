/*
 * Touch handler for a draggable view in the HTML mode activity. A press records the raw Y
 * position, sets the pressed state and clears the dragged state. A move of more than 5 pixels
 * shifts the view and the close button vertically, clamped to the screen. A release with no drag
 * counts as a tap: it goes back in the web view's history or, when there is no history, shows an
 * exit confirmation dialog. The pressed state, the dragged state and the last Y position are kept
 * in the activity and reached through its static accessors.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.HtmlModeActivity;

final class HtmlTouchListener implements View.OnTouchListener
{
	final HtmlModeHolder holder;
	
	HtmlTouchListener(final HtmlModeHolder holder)
	{
		this.holder = holder;
	}
	
	public final boolean onTouch(View v, MotionEvent event)
	{
		// This stays false unless a tap navigates back, so every other event is reported as not
		// consumed.
		boolean result = false;
		
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// 记录按下时的Y坐标
			HtmlModeActivity.setLastTouchY(holder.holder.activity, (int) event.getRawY());
			// 设置按下状态
			HtmlModeActivity.setPressed(holder.holder.activity, true);
			// 清除拖动状态
			HtmlModeActivity.setDragged(holder.holder.activity, false);
			break;
		case MotionEvent.ACTION_UP:
			// 如果发生过拖动
			if (HtmlModeActivity.isDragged(holder.holder.activity))
			{
				// 清除按下状态
				HtmlModeActivity.setPressed(holder.holder.activity, false);
			}
			else
			{
				// A tap goes back only one page per release, and only in that case is the touch
				// consumed.
				if (holder.holder.activity.webView.canGoBack())
				{
					holder.holder.activity.webView.goBack();
					result = true;
				}
				else
				{
					// 退出确认对话框
					new AlertDialog.Builder(holder.holder.activity).setIcon(2130837662)
					        .setTitle(2131165224).setMessage(2131165372)
					        .setPositiveButton(2131165221, new ExitClickListener(this))
					        .setNegativeButton(2131165222, new CancelClickListener(this)).show();
				}
			}
			break;
		// The last Y position advances only when a move passes the 5 pixel threshold, so several
		// small moves add up until together they exceed it.
		case MotionEvent.ACTION_MOVE:
			// 计算Y轴移动距离
			int moveY = (int) event.getRawY() - HtmlModeActivity.getLastTouchY(holder.holder.activity);
			// 左上右下坐标值
			int l = v.getLeft(), r = v.getRight(), t = v.getTop() + moveY, b = v.getBottom() + moveY;
			// 关闭按钮坐标值
			int cl = HtmlModeActivity.getCloseButton(holder.holder.activity).getLeft(), cr = HtmlModeActivity.getCloseButton(
			        holder.holder.activity).getRight();
			
			// 仅在按下状态下改变位置
			if (!HtmlModeActivity.isPressed(holder.holder.activity))
				break;
			
			// 如果Y轴移动距离超过5px则认为手指确实发生了拖动，而非轻点
			if (Math.abs(t - v.getTop()) > 5 || Math.abs(b - v.getBottom()) > 5)
			{
				// 如果超出上边界
				if (t < 0)
				{
					// When clamped at the top, the view keeps its height, so the bottom is
					// recomputed from t = 0.
					t = 0;
					b = t + v.getHeight();
				}
				
				// 如果超出下边界
				if (b > HtmlModeActivity.getScreenHeight(holder.holder.activity))
				{
					b = HtmlModeActivity.getScreenHeight(holder.holder.activity);
					// When clamped at the bottom, the limit is the screen height stored in the
					// activity, and the top is derived from the view's own height.
					t = b - v.getHeight();
				}
				
				// 重新布局
				v.layout(l, t, r, b);
				// The close button gets the same top and bottom as the view, which keeps the two
				// vertically aligned while dragging.
				HtmlModeActivity.getCloseButton(holder.holder.activity).layout(cl, t, cr, b);
				
				// 记录当前Y坐标
				HtmlModeActivity.setLastTouchY(holder.holder.activity, (int) event.getRawY());
				// 设置拖动状态
				HtmlModeActivity.setDragged(holder.holder.activity, true);
			}
			break;
		}
		
		return result;
	}
}
