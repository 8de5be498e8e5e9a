/*
 * Runs the activity's current action handler whenever the view is clicked; which view was clicked
 * does not matter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.BaseActivity;

public final class ClickActionListener implements View.OnClickListener {
	private BaseActivity activity;
	
	public ClickActionListener(final BaseActivity activity) {
		this.activity = activity;
	}
	public void onClick(final View v) {
		activity.actionHandler.execute();
	}
}
