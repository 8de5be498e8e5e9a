/*
 * On refresh, passes the detail result stored on the detail view to the hosting activity's refresh
 * method.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeiboDetailPageView;

public final class WeiboRefreshListener implements RefreshCallback
{
    private WeiboDetailPageView view;
    
    public WeiboRefreshListener(final WeiboDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onRefresh() {
        WeiboDetailPageView.getActivity(this.view).refresh(WeiboDetailPageView.getDetailResult(this.view));
    }
}
