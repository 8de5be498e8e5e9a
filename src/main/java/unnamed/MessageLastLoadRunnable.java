/*
 * Loads one page of recent conversations on a worker thread, 20 per page, using the view's current
 * page. The result is stored in the view before its status is checked. Success calls notifyLoaded.
 * A failure status or an exception clears the loading flag and posts an error runnable to the
 * view's handler.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageLastListView;

/**
 * 电秀最近聊天加载任务执行类
 *
 */
public final class MessageLastLoadRunnable implements Runnable {
	final WeShopMessageLastListView view;

	public MessageLastLoadRunnable(WeShopMessageLastListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// The flag is set before the request, so MessageLastScrollListener will not start a second
		// load at the same time.
		WeShopMessageLastListView.setLoading(this.view, true);
		try {
			// The page number is read at run time, so callers must set or advance it before
			// starting the thread.
			WeShopMessageLastListView.setLoadResult(this.view,(AlertUtil.loadLastMessages(WeShopMessageLastListView.getActivity(this.view), 20, WeShopMessageLastListView.getCurrentPage(this.view))));

			// A failure status clears loading, posts the server message and skips notifyLoaded.
			if (!(WeShopMessageLastListView.getLoadResult(this.view)).status.success) {
				WeShopMessageLastListView.setLoading(this.view, false);
				WeShopMessageLastListView.getHandler(this.view).post(new MessageLastFailRunnable(this));
				return;
			}
			// The loading flag is not cleared on this path here.
			WeShopMessageLastListView.notifyLoaded(this.view);
		} catch (Exception exception) {
			exception.printStackTrace();
			// Clearing the flag lets a later scroll to the bottom try again.
			WeShopMessageLastListView.setLoading(this.view, false);
			WeShopMessageLastListView.getHandler(this.view).post(new MessageLastErrorRunnable(this, exception));
		}
	}
}
