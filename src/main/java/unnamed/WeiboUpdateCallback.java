/*
 * On load, asks the detail page view to refresh itself with its hosting activity.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeiboDetailPageView;

public final class WeiboUpdateCallback implements LoadCallback
{
    private WeiboDetailPageView view;
    
    public WeiboUpdateCallback(final WeiboDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onLoad() {
        WeiboDetailPageView.refresh(this.view, WeiboDetailPageView.getActivity(this.view));
    }
}
