/*
 * When run, it reads the task's result and error and shows a single dialog with an OK button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client163177.R;

/** Shows why the automatic registration failed. */
public final class AutoRegisterFailRunnable implements Runnable {
    private AutoRegisterTask task;

    public AutoRegisterFailRunnable(AutoRegisterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // With a server answer, its status message is shown. With none, the load-failed text and
        // the exception's message are shown, so task.error must then be set.
        new AlertDialog.Builder(task.context).setIcon(R.drawable.icon).setTitle(R.string.error_app)
                .setMessage(task.result != null ? task.result.status.message
                        : task.context.getString(R.string.message_load_failed) + "\n" + task.error.getMessage())
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
