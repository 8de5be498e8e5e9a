package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

/**
 * 记录加载返回失败状态时显示提示信息
 * 
 */
final class HistoryLoadFailRunnable implements Runnable {

	/**
	 * 电秀记录加载任务线程执行
	 */
	private HistoryLoadRunnable runner;

	HistoryLoadFailRunnable(HistoryLoadRunnable runner) {
		this.runner = runner;
	}

	@Override
	public final void run() {
		// This runs only when the load returned a failure status. It shows the
		// server's message.
		WeShopMessageHistroyListView.showError(this.runner.view, WeShopMessageHistroyListView.getActivity(this.runner.view),
				WeShopMessageHistroyListView.getLoadResult(this.runner.view).status.message);
	}
}
