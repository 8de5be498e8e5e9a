/*
 * Finishes the given activity whenever the view is clicked, closing that screen.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.BaseActivity;

public final class FinishClickListener implements View.OnClickListener {
	private BaseActivity activity;
	
	public FinishClickListener(final BaseActivity activity) {
		this.activity = activity;
	}
	public void onClick(final View view)  {
		activity.finish();
	}
	

}
