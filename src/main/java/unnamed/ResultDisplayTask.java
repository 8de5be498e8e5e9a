package unnamed;

import cn.ralrotra.client163177.view.ModulePageView;

/** Shows the server's message when a module page could not be loaded, and ends the loading. */
final class ResultDisplayTask implements Runnable {
    private final ModulePageDataLoadTask task;
    private final ApiStatusResponse status;

    ResultDisplayTask(ModulePageDataLoadTask task, ApiStatusResponse status) {
        this.task = task;
        this.status = status;
    }

    @Override
    public void run() {
        ModulePageView.setLoading(task.moduleView, false);
        ModulePageView.getProgressDialog(task.moduleView).dismiss();
        ItemActionHelper.showError(ModulePageView.getActivity(task.moduleView), status.message, status);
    }
}
