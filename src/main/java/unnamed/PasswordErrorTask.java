/*
 * Shows the load-failed text, then the exception's message on a new line, in an error dialog on
 * the activity reached through task.listener.view.
 */
package unnamed;

import cn.ralrotra.client163177.R;

/** The change request failed (no answer): says so. */
final class PasswordErrorTask implements Runnable {
    private final PasswordSubmitTask task;
    private final Exception error;

    PasswordErrorTask(PasswordSubmitTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        ItemActionHelper.showError(task.listener.view.activity,
                task.listener.view.activity.getString(R.string.message_load_failed) + "\n" + error.getMessage(), null);
    }
}
