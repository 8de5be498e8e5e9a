/*
 * Handles the positive button of UpdateNoticeRunnable's dialog. It records the notice's lastId and
 * lastCheckDate in the notify preferences, then opens url with ACTION_VIEW when url is not empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client163177.main;

final class UpdateNoticeClickListener implements DialogInterface.OnClickListener {
    private UpdateNoticeRunnable owner;

    UpdateNoticeClickListener(final UpdateNoticeRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        main.getNotifySpUtil(this.owner.activity)
                .putString("NotifyLastID", this.owner.lastId);
        main.getNotifySpUtil(this.owner.activity)
                .putString("NotifyLastCheckDate",
                        this.owner.lastCheckDate);
        // An empty url marks a plain notice, so only the two values are saved. A null url would
        // throw here.
        if (!this.owner.url.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(this.owner.url));
            this.owner.activity.startActivity(intent);
        }
    }
}
