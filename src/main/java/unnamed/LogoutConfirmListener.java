/*
 * Runs when logout is confirmed: it shows the option list activity's progress dialog, then starts
 * LogoutTask on a new thread so the network request stays off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final LogoutOptionClickListener option;

    LogoutConfirmListener(LogoutOptionClickListener option) {
        this.option = option;
    }

    public final void onClick(DialogInterface dialog, int which) {

        OptionListActivity.getProgressDialog(option.owner.activity).show();

        new Thread(new LogoutTask(this)).start();
    }
}
