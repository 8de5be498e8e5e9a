/*
 * Dismisses the splash view on any touch. It first removes the pending runnable from
 * main.getHideSplashRunnable from the handler, so that runnable cannot fire later, and consumes
 * the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.main;

public final class HideOnTouchListener implements View.OnTouchListener {
	private main activity;

	public HideOnTouchListener(final main activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		main.getHandler().removeCallbacks(
				main.getHideSplashRunnable(this.activity));
		main.getSplashView(this.activity).setVisibility(
				View.GONE);
		return true;
	}
}
