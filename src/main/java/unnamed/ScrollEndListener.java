/*
 * Pages CListFullView on scroll, using the view's stored last first-visible item, page counters
 * and load-block flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.CListFullView;

public final class ScrollEndListener implements ScrollCallback {

    private CListFullView listView;

    public ScrollEndListener(CListFullView listView) {
        this.listView = listView;
    }

    // Starts loading the next page once the list is scrolled to its end.
    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount,
                 int totalItemCount) {
        // Fires only when the list is longer than the screen, its last item is visible, and the
        // first-visible position has changed. For example, with 10 items and 4 visible, it fires
        // at first item 6, and repeat callbacks at 6 are ignored.
        if (visibleItemCount < totalItemCount
                && firstVisibleItem + visibleItemCount == totalItemCount
                && firstVisibleItem != CListFullView.getLastFirstVisibleItem(this.listView)) {

            CListFullView.setLastFirstVisibleItem(this.listView, firstVisibleItem);
            // At the last page, or while loading is blocked, no load starts, but the position
            // above is still recorded.
            if (CListFullView.getCurrentPage(this.listView) < CListFullView.getPageCount(this.listView)
                    && !CListFullView.isLoadBlocked(this.listView)) {

                CListFullView.setLoadFinished(this.listView, false);
                CListFullView.nextPage(this.listView);
                CListFullView.getFooterView(this.listView).setVisibility(View.VISIBLE);
                new Thread(CListFullView.getLoadMoreRunnable(this.listView)).start();
            }
        }
    }
}
