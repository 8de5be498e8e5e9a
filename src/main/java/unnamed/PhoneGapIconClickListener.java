/*
 * Runs the first action of a loaded splash icon when it is tapped, then ends the splash at once.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.PhoneGap;

final class PhoneGapIconClickListener implements View.OnClickListener {

	private PhoneGapIconLoadTask task;
	
	PhoneGapIconClickListener(PhoneGapIconLoadTask t) {
		this.task = t;
	}
	
	public final void onClick(View view) {
		if (task.items.size() > 0) {
            ItemActionHelper.performAction(task.phoneGap, (ActionItem)task.items.get(0), null);

            // The pending hide task is removed so the timed hide does not fire later on a splash
            // that is already gone.
            task.phoneGap.handler.removeCallbacks(PhoneGap.getHideSplashTask(task.phoneGap));

            PhoneGap.getSplashLayout(task.phoneGap).setVisibility(View.GONE);

            // Counting down the splash latch releases whatever waits for the splash to end.
            PhoneGap.getSplashLatch().countDown();
        }
		
	}
}
