/*
 * When touch-to-dismiss is on, any touch on the splash cancels the pending hide-splash callback,
 * hides the splash at once and opens the splash latch so the start page loads; returning true
 * consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.PhoneGap;

final class SplashTouchListener implements View.OnTouchListener {

    private SplashLayoutTask task;

    SplashTouchListener(SplashLayoutTask t) {
        this.task = t;
    }

    public final boolean onTouch(View view, MotionEvent event) {

        task.task.phoneGap.handler.removeCallbacks(PhoneGap.getHideSplashTask(task.task.phoneGap));

        PhoneGap.getSplashLayout(task.task.phoneGap).setVisibility(View.GONE);

        PhoneGap.getSplashLatch().countDown();

        return true;
    }
}
