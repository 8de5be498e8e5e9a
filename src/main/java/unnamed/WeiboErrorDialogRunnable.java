/*
 * Shows the error dialog for a failed detail HTML load. It carries the exception message, a
 * positive button that restarts loading and a negative button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client163177.view.WeiboDetailPageView;

final class WeiboErrorDialogRunnable implements Runnable
{
    final HtmlLoadRunnable owner;
    private Exception error;
    
    WeiboErrorDialogRunnable(final HtmlLoadRunnable owner, final Exception error) {
        this.owner = owner;
        this.error = error;
    }
    
    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.owner.view)).setIcon(2130837662).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new ErrorRetryListener(this)).setNegativeButton(2131165225, new ErrorCancelListener(this)).show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
