/*
 * Forwards each touch event to the activity so that any open popup is dismissed; the event's own
 * data is not used.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client163177.BaseActivity;

public final class ActivityTouchCallback implements TouchCallback {
	private BaseActivity activity;
	
	public ActivityTouchCallback(final BaseActivity activity) {
		this.activity = activity;
	}
	
	public void onTouchEvent(final MotionEvent e) {
		activity.dismissPopup();
	}

}
