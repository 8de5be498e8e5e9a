package unnamed;

/** The server refused the login: shows its message; the login screen stays. */
final class LoginFailureTask implements Runnable {
    private final LoginSubmitTask task;
    private final PasswordResult response;

    LoginFailureTask(LoginSubmitTask task, PasswordResult response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        ItemActionHelper.showError(task.listener.view.activity, response.status.message, response.status);
    }
}
