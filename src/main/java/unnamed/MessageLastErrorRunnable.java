/*
 * Posted to the recent-chat view's handler when a load throws, so the exception's message is shown
 * on the UI thread.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageLastListView;

/**
 * 加载消息错误执行类
 * 
 */
final class MessageLastErrorRunnable implements Runnable {
	private MessageLastLoadRunnable runner;
	private Exception exception;

	MessageLastErrorRunnable(MessageLastLoadRunnable runner, Exception exception) {
		this.runner = runner;
		this.exception = exception;
	}

	@Override
	public final void run() {
		// getMessage() is null for exceptions created without a message.
		WeShopMessageLastListView.showError(this.runner.view, WeShopMessageLastListView.getActivity(this.runner.view),
				this.exception.getMessage());
	}
}
