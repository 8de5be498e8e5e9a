/*
 * Handles the retry button of ErrorDialogRunnable's dialog by restarting the content load on a new
 * thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.main;

final class ErrorRetryClickListener implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable owner;

    ErrorRetryClickListener(final ErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertUtil.log("loadContent Start 4");
        // Set before the thread starts so that LocationUpdateListener, which checks isLoading,
        // does not start a second load.
        main.setLoading(this.owner.activity, true);
        main.registerIfNoLogin(this.owner.activity);
        new Thread(
                main.getLoadContentRunnable(this.owner.activity)).start();
    }
}
