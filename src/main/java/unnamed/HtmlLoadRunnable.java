/*
 * Loads the detail page HTML on a worker thread and renders it into the detail view. The view's
 * loading flag stops a second run from starting while one is in progress. Failures reach the UI
 * through the view's handler. A failed status posts a status dialog, and an exception posts an
 * error dialog that offers retry or cancel.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable
{
    final WeiboDetailPageView view;
    
    public HtmlLoadRunnable(final WeiboDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        if (!WeiboDetailPageView.isLoading(this.view)) {
            WeiboDetailPageView.setLoading(this.view, true);
            AlertUtil.log("ZhuiDebug", "StartLoadingHtml");
            try {
                // The result is stored on the view, so the steps below and other callbacks, such
                // as the refresh listener, read it from there.
                WeiboDetailPageView.setDetailResult(this.view, AlertUtil.loadDetailPage(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getActionItem(this.view).zid, WeiboDetailPageView.getActionItem(this.view).actionId, "", WeiboDetailPageView.getActionItem(this.view).actionParam, 1, 0, "", "", 200, WeiboDetailPageView.getActionItem(this.view), true));
                AlertUtil.log("ZhuiDebug", "EndLoadingHtml");
                // On a failed status, the status dialog is posted and the method returns before
                // any rendering.
                if (!WeiboDetailPageView.getDetailResult(this.view).status.success) {
                    WeiboDetailPageView.getHandler(this.view).post(new HtmlResultRunnable(this, WeiboDetailPageView.getDetailResult(this.view).status));
                    return;
                }
                WeiboDetailPageView.renderHtml(this.view, WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getDetailResult(this.view).detail.html);
                WeiboDetailPageView.setLoading(this.view, false);
                WeiboDetailPageView.getProgressDialog(this.view).dismiss();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                WeiboDetailPageView.setLoading(this.view, false);
                WeiboDetailPageView.getProgressDialog(this.view).dismiss();
                // The loading flag and the progress dialog are cleared before the error dialog is
                // posted, so a later run of this runnable is not stopped by the flag.
                WeiboDetailPageView.getHandler(this.view).post(new WeiboErrorDialogRunnable(this, ex));
            }
        }
    }
}
