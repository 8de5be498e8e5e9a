/*
 * Scrolls the user info view by a total distance in fixed steps, one step every 10 ms. The worker
 * loop publishes the total, the signed step and the step index. onProgressUpdate turns these into
 * a scroll amount and shortens the last step so the scrolls add up to the total.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client163177.view.WeShopUserInfoView;

public final class ProgressAnimTask extends AsyncTask
{
    private WeShopUserInfoView view;
    
    ProgressAnimTask(final WeShopUserInfoView view) {
        this.view = view;
    }
    
    @Override
    protected final Object doInBackground(final Object... array) {
        return this.runSteps((Integer[])array);
    }
    
    // values: total distance, distance per step, index of the current step
    @Override
    protected final void onProgressUpdate(final Object... array) {
        final Integer[] values = (Integer[])array;
        // Example: total 25, step -10. Steps 1 and 2 leave 15 and 5 remaining and scroll -10 each.
        // Step 3 gives remaining -5 and scrolls -(10 - 5) = -5, for -25 in all.
        final int moved = Math.abs(values[1]) * values[2];
        final int remaining = values[0] - moved;
        int step;
        if (values[1] < 0) {
            if (remaining > 0) {
                step = values[1];
            }
            else {
                step = -(Math.abs(values[1]) - Math.abs(remaining));
            }
        }
        else if (remaining > 0) {
            step = values[1];
        }
        else {
            step = Math.abs(values[1]) - Math.abs(remaining);
        }
        WeShopUserInfoView.scrollBy(this.view, step);
    }
    
    @Override
    protected final void onPreExecute() {
        // setThreadPriority without a thread id changes the calling thread's priority, and
        // onPreExecute runs on the UI thread.
        Process.setThreadPriority(-19);
        super.onPreExecute();
    }
    
    private Void runSteps(final Integer... array) {
        // The division rounds up, so a total of 25 with a step of 10 gives 3 steps.
        int steps = array[0] / Math.abs(array[1]);
        if (array[0] % Math.abs(array[1]) != 0) {
            ++steps;
        }
        int i = 0;
        while (i < steps) {
            this.publishProgress(new Integer[] { array[0], array[1], i + 1 });
            try {
                Thread.sleep(10L);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            ++i;
        }
        return null;
    }
}
