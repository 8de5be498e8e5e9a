package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.main;

/** Cancel on the notice: it still counts as seen, so it is not shown again. */
final class UpdateNoticeCancelListener implements DialogInterface.OnClickListener {
    private UpdateNoticeRunnable owner;

    UpdateNoticeCancelListener(UpdateNoticeRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        main.getNotifySpUtil(owner.activity).putString("NotifyLastID", owner.lastId);
        main.getNotifySpUtil(owner.activity).putString("NotifyLastCheckDate", owner.lastCheckDate);
    }
}
