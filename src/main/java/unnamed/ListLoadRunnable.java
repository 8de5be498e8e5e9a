/*
 * Fetches the next page of the current tab's list on a worker thread and stores the result on the
 * view. Tab 1 uses the first page counter and tab 2 the second. A success posts ListUpdateRunnable
 * to merge the page; a failure posts a status dialog.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeiboDetailPageView;

public final class ListLoadRunnable implements Runnable
{
    final WeiboDetailPageView view;
    
    public ListLoadRunnable(final WeiboDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        try {
            switch (WeiboDetailPageView.getCurrentTab(this.view)) {
                case 1: {
                    WeiboDetailPageView.setListResult(this.view, AlertUtil.loadList(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getItemId(this.view), WeiboDetailPageView.getFirstPage(this.view), false));
                    break;
                }
                case 2: {
                    WeiboDetailPageView.setListResult(this.view, AlertUtil.loadList(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getItemId(this.view), WeiboDetailPageView.getSecondPage(this.view), false));
                    break;
                }
            }
            // On a failed status, the progress dialog is dismissed here. On success, the update
            // runnable dismisses it after merging.
            if (!WeiboDetailPageView.getListResult(this.view).status.success) {
                WeiboDetailPageView.getHandler(this.view).post(new ListResultRunnable(this, WeiboDetailPageView.getListResult(this.view).status));
                WeiboDetailPageView.getProgressDialog(this.view).dismiss();
            }
            else {
                WeiboDetailPageView.getHandler(this.view).post(new ListUpdateRunnable(this));
            }
        }
        catch (Exception ex) {
            // An exception only dismisses the progress dialog and shows no message.
            ex.printStackTrace();
            WeiboDetailPageView.getProgressDialog(this.view).dismiss();
        }
    }
}
