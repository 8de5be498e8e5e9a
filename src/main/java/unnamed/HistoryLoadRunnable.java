/*
 * Loads one page of chat history on a worker thread and stores the result in the view. It asks for
 * 10 messages of the view's current page. On success it calls notifyLoaded. On a failure status or
 * an exception it clears the loading flag and posts a UI runnable that shows the error.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

/**
 * 记录加载任务执行线程
 * 
 */
public final class HistoryLoadRunnable implements Runnable {

	final WeShopMessageHistroyListView view;

	public HistoryLoadRunnable(WeShopMessageHistroyListView historyView) {
		this.view = historyView;
	}

	/**
	 * 执行加载聊天记录
	 * 
	 */
	@Override
	public final void run() {
		// The flag is set before the request, so HistoryRetryClickListener ignores taps while this
		// load runs.
		WeShopMessageHistroyListView.setLoading(this.view, true);
		try {
			// Page size 10; the page number is read from the view, so it must already be advanced
			// before this thread starts.
			WeShopMessageHistroyListView.setLoadResult(this.view, (AlertUtil.loadMessageHistory(WeShopMessageHistroyListView.getActivity(this.view), WeShopMessageHistroyListView.getActionItem(this.view).actionParam, 10, WeShopMessageHistroyListView.getCurrentPage(this.view))));
			// A failure status clears loading, posts the server message and skips notifyLoaded.
			if (!WeShopMessageHistroyListView.getLoadResult(this.view).status.success) {
				WeShopMessageHistroyListView.setLoading(this.view, false);
				WeShopMessageHistroyListView.getHandler(this.view).post(new HistoryLoadFailRunnable(this));
				return;
			}
			// The loading flag stays set on this path; HistoryUpdateRunnable clears it once the
			// rows are merged.
			WeShopMessageHistroyListView.notifyLoaded(this.view);
		} catch (Exception exception) {
			// Any exception, including a failed request or a null result, clears the flag so a
			// later tap can retry.
			WeShopMessageHistroyListView.setLoading(this.view, false);
			WeShopMessageHistroyListView.getHandler(this.view).post(
					new HistoryLoadErrorRunnable(this, exception));
		}
	}
}
