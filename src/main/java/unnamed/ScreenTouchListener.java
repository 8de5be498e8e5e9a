/*
 * Dismisses the activity's popup on any touch to the view and returns false, so the view still
 * handles the touch normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.BaseActivity;

public final class ScreenTouchListener implements View.OnTouchListener {
	private BaseActivity activity;
	public ScreenTouchListener(final BaseActivity activity) {
		this.activity = activity;
	}
	public boolean onTouch(final View v, final MotionEvent event) {
		activity.dismissPopup();
		return false;
	}
	

}
