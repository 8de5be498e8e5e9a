package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client163177.MyApplication;
import cn.ralrotra.client163177.OptionListActivity;
import cn.ralrotra.client163177.R;

final class LogoutSuccessTask implements Runnable {

    private LogoutTask task;

    LogoutSuccessTask(LogoutTask lt) {
        this.task = lt;
    }

    public final void run() {

        MyApplication.loggedIn = false;

        Intent intent = new Intent();

        intent.putExtra("isFromUserInfo", task.listener.dialogs.owner.activity.fromUserInfo);
        task.listener.dialogs.owner.activity.setResult(
                10099,
                intent);

        Toast.makeText(task.listener.dialogs.owner.activity,
                task.listener.dialogs.owner.activity.getString(R.string.logoutsuccessdialogtitle),
                Toast.LENGTH_SHORT).show();

        task.listener.dialogs.owner.activity.finish();

        OptionListActivity.getProgressDialog(task.listener.dialogs.owner.activity).dismiss();
    }
}
