/*
 * Shows the update or notice dialog from the values it was built with. It passes itself to both
 * button listeners so they can read url, lastId and lastCheckDate.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.main;

/**
 * Runnable that shows an update notice dialog to the user. Presents an option
 * to update the application or cancel.
 */
public final class UpdateNoticeRunnable implements Runnable {
    /**
     * Package-visible so that UpdateNoticeClickListener can read these after a button is pressed.
     */
    final main activity;
    final String url;
    final String lastId;
    final String lastCheckDate;
    private String message;

    public UpdateNoticeRunnable(final main activity,
                                final String url, final String message, final String lastId,
                                final String lastCheckDate) {
        this.activity = activity;
        this.url = url;
        this.message = message;
        this.lastId = lastId;
        this.lastCheckDate = lastCheckDate;
    }

    @Override
    public final void run() {
        String actionUpdate = this.activity
                .getString(R.string.action_update);
        String actionCancel = this.activity
                .getString(R.string.action_cancel);
        // An empty url switches both buttons to the plain notice labels, and the positive listener
        // then saves the IDs without opening anything. A null url throws here.
        if (url.equals("")) {
            actionUpdate = this.activity
                    .getString(R.string.action_notice);
            actionCancel = this.activity
                    .getString(R.string.action_cancel_notice);
        }
        new AlertDialog.Builder(this.activity)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.version_update)
                .setMessage(message)
                .setPositiveButton(actionUpdate,
                        new UpdateNoticeClickListener(UpdateNoticeRunnable.this))
                .setNegativeButton(actionCancel, new UpdateNoticeCancelListener(this)).show();
    }
}
