/*
 * Runnable that fades the HtmlModeActivity ad container from full to zero opacity over one second.
 * The container is set to GONE right after the animation starts.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client163177.HtmlModeActivity;

// 淡出线程
public final class FadeOutRunnable implements Runnable {

	private HtmlModeActivity activity;

	public FadeOutRunnable(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(1000);// 一秒
		HtmlModeActivity.getAdContainer(activity).startAnimation(anim);
		HtmlModeActivity.getAdContainer(activity).setVisibility(View.GONE);
	}
}
