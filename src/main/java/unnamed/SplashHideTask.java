/*
 * On the UI thread, schedules the activity's hide-splash task to run after
 * adConfig.displayDuration milliseconds; SplashTouchListener removes that same callback to cancel
 * it.
 */
package unnamed;

import cn.ralrotra.client163177.PhoneGap;

final class SplashHideTask implements Runnable {

    private SplashAdTask task;

    SplashHideTask(SplashAdTask t) {
        this.task = t;
    }

    public final void run() {
        task.phoneGap.handler.postDelayed(PhoneGap.getHideSplashTask(task.phoneGap), task.phoneGap.adConfig.displayDuration);
    }
}
