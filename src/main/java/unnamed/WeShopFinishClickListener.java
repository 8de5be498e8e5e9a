/*
 * On click, runs an ActionLoadTask for the finish view's activity with a new action item of type
 * 232 and the parameter "FilterType=0".
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client163177.view.WeShopFinishView;

/**
 * 微店完成视图点击事件接口实现
 * 
 */
public final class WeShopFinishClickListener implements OnClickListener {
	private WeShopFinishView finishView;

	public WeShopFinishClickListener(WeShopFinishView finishView) {
		this.finishView = finishView;
	}

	@Override
	public final void onClick(View view) {
		// A fresh item is built on each click, so runs never share state.
		ActionItem item = new ActionItem();
		item.type = 232;
		item.actionParam = "FilterType=0";
		// Passes mode 1 and null for the remaining three arguments.
		new ActionLoadTask(WeShopFinishView.getActivity(this.finishView), item, 1, null, null, null).execute();
	}
}
