/*
 * Posted by LogoutTask after the server reports success. On the UI thread it clears the global
 * logged-in flag, returns a result to the option list activity's caller, shows a success toast and
 * finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client163177.MyApplication;
import cn.ralrotra.client163177.OptionListActivity;
import cn.ralrotra.client163177.R;

final class LogoutSuccessTask implements Runnable {

    private LogoutTask task;

    LogoutSuccessTask(LogoutTask task) {
        this.task = task;
    }

    public final void run() {

        MyApplication.loggedIn = false;

        Intent intent = new Intent();

        // The caller receives result code 10099 together with the activity's fromUserInfo flag
        // under "isFromUserInfo".
        intent.putExtra("isFromUserInfo", task.listener.option.owner.activity.fromUserInfo);
        task.listener.option.owner.activity.setResult(
                10099,
                intent);

        Toast.makeText(task.listener.option.owner.activity,
                task.listener.option.owner.activity.getString(R.string.logoutsuccessdialogtitle),
                Toast.LENGTH_SHORT).show();

        task.listener.option.owner.activity.finish();

        // The dialog is still dismissed after finish(), because finish only schedules the
        // activity's teardown and the dialog still exists at this point.
        OptionListActivity.getProgressDialog(task.listener.option.owner.activity).dismiss();
    }
}
