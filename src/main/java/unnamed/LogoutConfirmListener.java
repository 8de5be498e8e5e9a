package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final LogoutOptionClickListener dialogs;

    LogoutConfirmListener(LogoutOptionClickListener md) {
        this.dialogs = md;
    }

    public final void onClick(DialogInterface alv, int pi) {

        OptionListActivity.getProgressDialog(dialogs.owner.activity).show();

        new Thread(new LogoutTask(this)).start();
    }
}
