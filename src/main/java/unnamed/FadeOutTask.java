/*
 * Runs on the UI thread to hide the PhoneGap activity's splash layout with a one-second fade from
 * full to zero alpha, then releases the splash latch so the thread waiting on it can load the
 * start page.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.ralrotra.client163177.PhoneGap;

public final class FadeOutTask implements Runnable {

    private PhoneGap phoneGap;

    public FadeOutTask(PhoneGap pg) {
        this.phoneGap = pg;
    }

    public final void run() {
        Animation fadeanim = new AlphaAnimation(1, 0);
        fadeanim.setDuration(1000);
        PhoneGap.getSplashLayout(phoneGap).startAnimation(fadeanim);
        PhoneGap.getSplashLayout(phoneGap).setVisibility(View.GONE);
        PhoneGap.getSplashLatch().countDown();
    }
}
