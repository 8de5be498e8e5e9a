/*
 * Shows a failed API status from a list page load as a status dialog on the detail view.
 * ListLoadRunnable posts this runnable through the view's handler.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeiboDetailPageView;

final class ListResultRunnable implements Runnable
{
    private ListLoadRunnable owner;
    private ApiStatusResponse status;
    
    ListResultRunnable(final ListLoadRunnable owner, final ApiStatusResponse status) {
        this.owner = owner;
        this.status = status;
    }
    
    @Override
    public final void run() {
        this.owner.view.showStatusDialog(WeiboDetailPageView.getActivity(this.owner.view), this.status);
    }
}
