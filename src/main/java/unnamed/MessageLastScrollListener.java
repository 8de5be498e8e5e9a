/*
 * Starts loading the next page of recent conversations when the list has been scrolled to its last
 * row. It does so only while more pages exist and no load is running. The page number is advanced
 * and the footer shown before the load thread starts.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopMessageLastListView;

public final class MessageLastScrollListener implements ScrollCallback {
	private WeShopMessageLastListView view;

	public MessageLastScrollListener(WeShopMessageLastListView view) {
		this.view = view;
	}
	
	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

		// 加载更多数据事件处理
		if (visibleItemCount < totalItemCount) {
			// The last row is visible when the first visible index plus the visible count reaches
			// the total, for example 12 + 8 = 20; the outer check keeps a list that fits on screen
			// from loading.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {

				// 检查是否有下一页数据
				if (WeShopMessageLastListView.getCurrentPage(this.view) < WeShopMessageLastListView.getPageCount(this.view)) {

					// 如果没有在加载数据
					if (!WeShopMessageLastListView.isLoading(this.view)) {
						// The page is advanced before the thread starts because the load runnable
						// reads the current page when it runs.
						WeShopMessageLastListView.nextPage(this.view);
						// MessageLastUpdateRunnable hides this footer again when the page arrives.
						WeShopMessageLastListView.getFooterView(this.view).setVisibility(View.VISIBLE);
						new Thread(WeShopMessageLastListView.getLoadRunnable(this.view)).start();
					}
				}
			}
		}
	}
}
