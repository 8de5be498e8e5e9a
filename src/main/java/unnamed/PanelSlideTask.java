/*
 * Moves the panel in small steps. doInBackground splits a distance into steps of a fixed size and
 * publishes one progress value per step, 10 ms apart. onProgressUpdate, which runs on the UI
 * thread, turns each value into the amount passed to setPanelOffset.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

public final class PanelSlideTask extends AsyncTask {
    private WeShopPersonalCenterView centerView;

    PanelSlideTask(WeShopPersonalCenterView view) {
        this.centerView = view;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfParams) {
        return slideSteps((Integer[]) paramArrayOfParams);
    }

    @Override
    protected final void onProgressUpdate(Object[] paramArrayOfProgress) {
        int move = 0;
        Integer[] progress = (Integer[]) paramArrayOfProgress;
        // The progress values are distance, signed step and step number n, and remaining is what is left
        // after n steps. For example, distance 95, step -10 and n = 10 give remaining = -5 and a move of
        // -5, while n = 1 to 9 each move -10.
        int moved = Math.abs(progress[1].intValue()) * progress[2].intValue();
        int remaining = progress[0].intValue() - moved;
        // the last step only moves by what is left of the distance
        if (progress[1].intValue() < 0) {
            if (remaining <= 0) {
                move = -(Math.abs(progress[1].intValue()) - Math.abs(remaining));
            } else {
                move = progress[1].intValue();
            }
        } else if (remaining <= 0) {
            move = Math.abs(progress[1].intValue()) - Math.abs(remaining);
        } else {
            move = progress[1].intValue();
        }
        WeShopPersonalCenterView.setPanelOffset(this.centerView, move);
    }

    @Override
    protected final void onPreExecute() {
        // onPreExecute runs on the UI thread before doInBackground starts.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    private Void slideSteps(Integer... paramArrayOfInteger) {
        // The step count is the distance divided by the step size, rounded up: 95 / 10 gives 9,
        // and the remainder of 5 adds a tenth step. The step must not be zero, and a distance of
        // zero or less publishes nothing.
        int i = paramArrayOfInteger[0].intValue() / Math.abs(paramArrayOfInteger[1].intValue());
        if (paramArrayOfInteger[0].intValue() % Math.abs(paramArrayOfInteger[1].intValue()) != 0) {
            i++;
        }
        int j = 0;
        while (j < i) {
            publishProgress(new Integer[]{paramArrayOfInteger[0], paramArrayOfInteger[1], Integer.valueOf(j + 1)});
            try {
                // The 10 ms pause paces the steps; an interrupt is printed and the loop goes on.
                Thread.sleep(10L);
            } catch (InterruptedException localInterruptedException) {
                localInterruptedException.printStackTrace();
            }
            j++;
        }
        return null;
    }
}
