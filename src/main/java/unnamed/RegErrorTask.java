package unnamed;

/** The registration failed (the server's refusal or no answer): says so; the form stays. */
final class RegErrorTask implements Runnable {
    private final RegRequestTask task;
    private final String message;

    RegErrorTask(RegRequestTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public final void run() {
        ItemActionHelper.showError(task.listener.view.activity, message, null);
    }
}
