/*
 * Ends a failed update check: dismisses the activity's progress dialog, shows a short load-failed
 * toast and logs the exception through AlertUtil.log.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client163177.OptionListActivity;
import cn.ralrotra.client163177.R;

/** The update check got no answer. */
final class UpdateErrorRunnable implements Runnable {
    private final UpdateCheckTask task;
    private final Exception error;

    UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        OptionListActivity.getProgressDialog(task.owner.adapter.activity).dismiss();
        Toast.makeText(task.owner.adapter.activity, task.owner.adapter.activity.getString(R.string.message_load_failed),
                Toast.LENGTH_SHORT).show();
        // The exception's string form goes only to the log, never to the toast.
        AlertUtil.log("update: " + error);
    }
}
