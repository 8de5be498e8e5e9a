/*
 * Shows a failed API status from the HTML load as a status dialog on the detail view. The loader
 * posts this runnable through the view's handler.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeiboDetailPageView;

final class HtmlResultRunnable implements Runnable
{
    private HtmlLoadRunnable owner;
    private ApiStatusResponse status;
    
    HtmlResultRunnable(final HtmlLoadRunnable owner, final ApiStatusResponse status) {
        this.owner = owner;
        this.status = status;
    }
    
    @Override
    public final void run() {
        this.owner.view.showStatusDialog(WeiboDetailPageView.getActivity(this.owner.view), this.status);
    }
}
