/*
 * Acts both as the Runnable that replaces the progress dialog with an update prompt and as that
 * prompt's positive-button listener. One object therefore carries the message and the download url
 * from the check to the click.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client163177.OptionListActivity;
import cn.ralrotra.client163177.R;

/** A newer version is there: shows what it is and offers to download it (its address opens in the system). */
final class UpdateAvailableRunnable implements Runnable, DialogInterface.OnClickListener {
    private final UpdateCheckTask task;
    private final String message;
    private final String url;

    UpdateAvailableRunnable(UpdateCheckTask task, String message, String url) {
        this.task = task;
        this.message = message;
        this.url = url;
    }

    @Override
    public final void run() {
        OptionListActivity activity = task.owner.adapter.activity;
        // The options activity's progress dialog is dismissed before the prompt appears. The
        // cancel button has a null listener, so it only closes the dialog.
        OptionListActivity.getProgressDialog(activity).dismiss();
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.version_update).setMessage(message)
                .setPositiveButton(R.string.action_update, this)
                .setNegativeButton(R.string.action_cancel, null).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.owner.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
