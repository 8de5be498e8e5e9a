/*
 * Cancel-button handler for the HTML load error dialog. It finishes the activity that hosts the
 * detail page view, which it reaches through the dialog runnable's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.WeiboDetailPageView;

final class ErrorCancelListener implements DialogInterface.OnClickListener
{
    private WeiboErrorDialogRunnable owner;
    
    ErrorCancelListener(final WeiboErrorDialogRunnable owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        WeiboDetailPageView.getActivity(this.owner.owner.view).finish();
    }
}
