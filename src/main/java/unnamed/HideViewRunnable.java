/*
 * Hides the activity's popup view when run. It does the same as the click listener, but as a
 * Runnable that can be posted or scheduled.
 */
package unnamed;

import android.view.ViewGroup;

import cn.ralrotra.client163177.BaseActivity;

public final class HideViewRunnable implements Runnable {
	private BaseActivity activity;
	public HideViewRunnable(final BaseActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.popupView.setVisibility(ViewGroup.GONE);
	}
}
