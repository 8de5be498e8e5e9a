/*
 * Posted to the history view's handler when a history load throws, so the error is shown on the UI
 * thread using the exception's message.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

/**
 * 记录加载不成功任务线程执行
 * 
 */
final class HistoryLoadErrorRunnable implements Runnable {

	/**
	 * 加载聊天记录任务
	 */
	private HistoryLoadRunnable runner;

	/**
	 * 错误实例
	 */
	private Exception exception;

	HistoryLoadErrorRunnable(HistoryLoadRunnable runner, Exception exception) {
		this.runner = runner;
		this.exception = exception;
	}

	@Override
	public final void run() {
		// The text shown is getMessage(), which is null for exceptions created without a message.
		WeShopMessageHistroyListView.showError(this.runner.view, WeShopMessageHistroyListView.getActivity(this.runner.view),
				this.exception.getMessage());
	}
}
