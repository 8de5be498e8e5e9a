/*
 * Posted to the activity's handler by LogoutTask when the request reports failure or throws. On
 * the UI thread it shows a short failure toast and dismisses the progress dialog that
 * LogoutConfirmListener opened.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client163177.OptionListActivity;
import cn.ralrotra.client163177.R;

final class LogoutFailTask implements Runnable {

    private LogoutTask task;

    LogoutFailTask(LogoutTask task) {
        this.task = task;
    }

    public final void run() {
        Toast.makeText(task.listener.option.owner.activity,
                task.listener.option.owner.activity.getString(R.string.logoutfaildialogtitle),
                Toast.LENGTH_SHORT).show();

        OptionListActivity.getProgressDialog(task.listener.option.owner.activity).dismiss();
    }
}
