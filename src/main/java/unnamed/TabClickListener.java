/*
 * Selects the tab at the position fixed when the listener was created, passing true as the second
 * argument to selectTab.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.BaseActivity;

public final class TabClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private int position;
	
	public TabClickListener(final BaseActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}
	
	public void onClick(final View v) {
		activity.selectTab(position, true);
	}


}
