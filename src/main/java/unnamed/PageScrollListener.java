/*
 * Loads the next page of orders when the list is scrolled to its end. It acts only when the list
 * overflows the screen, the last row is visible, and the first visible index differs from the one
 * recorded last time. It then records that index. If pages remain and no load is running, it marks
 * loading, shows the footer and starts the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopMyOrderView;

public final class PageScrollListener implements ScrollCallback {
	
	private WeShopMyOrderView orderView;

	public PageScrollListener(WeShopMyOrderView view) {
		this.orderView = view;
	}

	@Override
	public final void onScroll(int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		// A list that fits entirely on screen never triggers paging.
		if (visibleItemCount < totalItemCount) {
			if ((firstVisibleItem + visibleItemCount == totalItemCount)
					&& (firstVisibleItem != WeShopMyOrderView.getLastItemIndex(orderView))) {
				WeShopMyOrderView.setLastItemIndex(orderView, firstVisibleItem);
				if ((WeShopMyOrderView.getCurrentPage(orderView) < WeShopMyOrderView.getPageCount(orderView))
						&& (!WeShopMyOrderView.isLoading(orderView))) {
					WeShopMyOrderView.startLoading(orderView);
					WeShopMyOrderView.getFooterView(orderView).setVisibility(View.VISIBLE);
					new Thread(WeShopMyOrderView.getLoadTask(orderView)).start();
				}
			}
		}
	}
}
