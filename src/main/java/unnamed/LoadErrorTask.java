/*
 * Logs the failure, then shows a retry/cancel dialog on the module view's activity with this
 * object as the retry listener. Retry starts a new load by calling onLoad on a fresh
 * ModulePageCallback for the same module view; cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.ModulePageView;

/** Tells that a module page failed to load (no answer from the server) and offers to try again. */
final class LoadErrorTask implements Runnable, DialogInterface.OnClickListener {
    private final ModulePageDataLoadTask task;
    private final Exception error;

    LoadErrorTask(ModulePageDataLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        AlertUtil.log("module page: " + error);
        // Building and showing a dialog needs the UI thread.
        new AlertDialog.Builder(ModulePageView.getActivity(task.moduleView)).setTitle(R.string.error_app)
                .setMessage(R.string.message_load_failed).setPositiveButton(R.string.error_retry, this)
                .setNegativeButton(R.string.error_cancel, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ModulePageCallback(task.moduleView).onLoad();
    }
}
