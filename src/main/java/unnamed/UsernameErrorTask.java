/*
 * Reports a failed user name change by calling ItemActionHelper.showError on the submitting view's
 * activity, with the load-failed string, a line break and the exception's message.
 */
package unnamed;

import cn.ralrotra.client163177.R;

/** The change request failed (no answer): says so. */
final class UsernameErrorTask implements Runnable {
    private final UsernameSubmitTask task;
    private final Exception error;

    UsernameErrorTask(UsernameSubmitTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        ItemActionHelper.showError(task.listener.view.activity,
                task.listener.view.activity.getString(R.string.message_load_failed) + "\n" + error.getMessage(), null);
    }
}
