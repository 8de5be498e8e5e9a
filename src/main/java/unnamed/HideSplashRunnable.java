/*
 * Starts a one-second fade from opaque to transparent on the splash view and sets the view GONE in
 * the same call.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client163177.main;

public final class HideSplashRunnable implements Runnable {
	private main activity;

	public HideSplashRunnable(final main activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AlphaAnimation aAnimation = new AlphaAnimation(1, 0);
		aAnimation.setDuration(1000);
		main.getSplashView(this.activity).startAnimation(
				aAnimation);
		main.getSplashView(this.activity).setVisibility(
				View.GONE);
	}
}
