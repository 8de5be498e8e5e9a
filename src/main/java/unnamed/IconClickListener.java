/*
 * Click handler for the loaded ad icon. When the task has any items, it performs the first item's
 * action, removes the pending refresh callback from the activity handler and hides the ad
 * container. With no items, a click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.HtmlModeActivity;

// 图标点击处理器
final class IconClickListener implements View.OnClickListener {

	// 加载对象
	private IconLoadTask task;

	// 构造函数
	IconClickListener(IconLoadTask task) {
		this.task = task;
	}

	// 点击
	@Override
	public final void onClick(View v) {
		if (task.items.size() > 0) {
			ItemActionHelper.performAction(task.activity, task.items.get(0), null);
			task.activity.handler.removeCallbacks(HtmlModeActivity
					.getRefreshTask(task.activity));
			HtmlModeActivity.getAdContainer(task.activity).setVisibility(View.GONE);
		}
	}
}
