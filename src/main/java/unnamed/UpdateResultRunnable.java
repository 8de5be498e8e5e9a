/*
 * Runs when an update check finds no update: closes the progress dialog of the owning activity and
 * toasts the status message from the result, such as the newest-version notice.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client163177.OptionListActivity;

/** No update: shows why (already the newest, or the server's message). */
final class UpdateResultRunnable implements Runnable {
    private final UpdateCheckTask task;
    private final UpdateInfo info;

    UpdateResultRunnable(UpdateCheckTask task, UpdateInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public final void run() {
        OptionListActivity.getProgressDialog(task.owner.adapter.activity).dismiss();
        Toast.makeText(task.owner.adapter.activity, info.status.message, Toast.LENGTH_SHORT).show();
    }
}
