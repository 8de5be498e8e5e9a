package unnamed;

import android.widget.Toast;

import cn.ralrotra.client163177.OptionListActivity;
import cn.ralrotra.client163177.R;

final class LogoutFailTask implements Runnable {

    private LogoutTask task;

    LogoutFailTask(LogoutTask lt) {
        this.task = lt;
    }

    public final void run() {
        Toast.makeText(task.listener.dialogs.owner.activity,
                task.listener.dialogs.owner.activity.getString(R.string.logoutfaildialogtitle),
                Toast.LENGTH_SHORT).show();

        OptionListActivity.getProgressDialog(task.listener.dialogs.owner.activity).dismiss();
    }
}
