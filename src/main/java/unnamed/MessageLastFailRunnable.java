/*
 * Posted when a recent-chat load returns a failure status; it shows the status message that the
 * load stored in the view.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageLastListView;

/**
 * 加载返回失败状态时显示提示信息
 *
 */
final class MessageLastFailRunnable implements Runnable {
	private MessageLastLoadRunnable runner;

	MessageLastFailRunnable(MessageLastLoadRunnable runner) {
		this.runner = runner;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.showError(this.runner.view, WeShopMessageLastListView.getActivity(this.runner.view),
				WeShopMessageLastListView.getLoadResult(this.runner.view).status.message);
	}
}
