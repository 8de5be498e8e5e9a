/*
 * Applies one loaded PageResult to the personal center view. It writes the follow and fans counts,
 * marks whether the last page is reached and closes the loading dialog. It then either appends the
 * page to the accumulated list or, for page one, replaces the list, and finally shows either the
 * list or the empty view. All state lives in the WeShopPersonalCenterView reached through
 * host.centerView, so this task only reads data and calls that view's static accessors. It touches
 * views and the adapter, so it has to run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

final class ListRefreshTask implements Runnable {
    /**
     * an object of PersonalCenterLoadTask
     */
    private PersonalCenterLoadTask host;
    /**
     * an object of PageResult
     */
    private PageResult data;

    /**
     * initialize this class
     *
     * @param host
     *            object of PersonalCenterLoadTask
     * @param data
     *            object of PageResult
     */
    ListRefreshTask(PersonalCenterLoadTask host, PageResult data) {
        this.host = host;
        this.data = data;
    }

    /**
     * display the header counts and the loaded items
     */
    @Override
    public final void run() {
        WeShopPersonalCenterView.setFollowCount(this.host.centerView,
                this.data.pageInfo.followCount);
        WeShopPersonalCenterView.setFansCount(this.host.centerView,
                this.data.pageInfo.fansCount);
        // isLastPage is decided from the page numbers as they stand before applyPageResult runs;
        // for example, current page 3 of 3 sets it true and 2 of 3 sets it false.
        if (WeShopPersonalCenterView.getCurrentPage(this.host.centerView) == 
                WeShopPersonalCenterView.getTotalPages(this.host.centerView)) {
            WeShopPersonalCenterView.getPageState(this.host.centerView).isLastPage = true;
        } else {
            WeShopPersonalCenterView.getPageState(this.host.centerView).isLastPage = false;
        }
        WeShopPersonalCenterView.getLoadingDialog(this.host.centerView).dismiss();
        WeShopPersonalCenterView.applyPageResult(this.host.centerView, this.data);
        // Pages after the first are added to what is already accumulated, so earlier rows stay;
        // the adapter is then pointed at getAdapterItems and told to redraw.
        if (WeShopPersonalCenterView.getCurrentPage(this.host.centerView) > 1) {
            WeShopPersonalCenterView.getAccumulatedItems(this.host.centerView).
                addAll(this.data.items);
            WeShopPersonalCenterView.setPageCount(this.host.centerView
                    , WeShopPersonalCenterView.calcPageCount(this.host.centerView
                    , WeShopPersonalCenterView.getAccumulatedItems(
                        this.host.centerView)));
             WeShopPersonalCenterView.getAdapter(this.host.centerView).items =
                    WeShopPersonalCenterView.getAdapterItems(this.host.centerView);
            WeShopPersonalCenterView.getAdapter(this.host.centerView)
                    .notifyDataSetChanged();
        } else {
            // Page one, or any page number not above one, replaces the items. The adapter is
            // refreshed here only when auto load is on and an adapter already exists, so a first
            // load before the adapter is built only stores the items.
            WeShopPersonalCenterView.setItems(this.host.centerView
                    , this.data.items);
            if (WeShopPersonalCenterView.isAutoLoad(this.host.centerView)
                    && WeShopPersonalCenterView.getAdapter(
                            this.host.centerView) != null) {
                WeShopPersonalCenterView.setRefreshing(this.host.centerView
                        , false);
                WeShopPersonalCenterView.setPageCount(this.host.centerView
                        , WeShopPersonalCenterView.calcPageCount(
                                this.host.centerView, this.data.items));
                WeShopPersonalCenterView.getAdapter(this.host.centerView).
                        items = WeShopPersonalCenterView
                                .getAdapterItems(this.host.centerView);
                WeShopPersonalCenterView
                        .getAdapter(this.host.centerView).notifyDataSetChanged();
            }
        }
        // Visibility is chosen by the accumulated list, not by this page alone: any accumulated
        // item shows the list and hides the empty view, and none shows the empty view instead.
        if (WeShopPersonalCenterView.getAccumulatedItems(
                this.host.centerView).size() > 0) {
            WeShopPersonalCenterView.getPageState(this.host.centerView)
                    .setVisibility(View.VISIBLE);
            WeShopPersonalCenterView.getEmptyView(this.host.centerView)
                    .setVisibility(View.GONE);
        } else {
            WeShopPersonalCenterView.getEmptyView(this.host.centerView)
                    .setVisibility(View.VISIBLE);
            WeShopPersonalCenterView.getPageState(this.host.centerView)
                    .setVisibility(View.GONE);
        }
    }
}
