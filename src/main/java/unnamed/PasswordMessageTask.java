/*
 * Shows the given message as a short toast in the activity reached through task.listener.view; as
 * a Runnable it can be posted to the UI thread.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the change. */
final class PasswordMessageTask implements Runnable {
    private final PasswordSubmitTask task;
    private final String message;

    PasswordMessageTask(PasswordSubmitTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(task.listener.view.activity, message, Toast.LENGTH_SHORT).show();
    }
}
