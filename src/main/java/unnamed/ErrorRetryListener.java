/*
 * Retry-button handler for the HTML load error dialog. It reruns the detail page view's load
 * runnable on a new thread and shows the progress dialog while that work runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.WeiboDetailPageView;

final class ErrorRetryListener implements DialogInterface.OnClickListener
{
    private WeiboErrorDialogRunnable owner;
    
    ErrorRetryListener(final WeiboErrorDialogRunnable owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        new Thread(WeiboDetailPageView.getLoadRunnable(this.owner.owner.view)).start();
        WeiboDetailPageView.getProgressDialog(this.owner.owner.view).show();
    }
}
