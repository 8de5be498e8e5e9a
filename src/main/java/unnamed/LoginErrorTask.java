package unnamed;

import cn.ralrotra.client163177.R;

/** The login request failed (no answer): says so on the login screen. */
final class LoginErrorTask implements Runnable {
    private final LoginSubmitTask task;
    private final Exception error;

    LoginErrorTask(LoginSubmitTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        ItemActionHelper.showError(task.listener.view.activity,
                task.listener.view.activity.getString(R.string.message_load_failed) + "\n" + error.getMessage(), null);
    }
}
