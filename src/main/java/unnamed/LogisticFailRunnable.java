/*
 * Shows a failed query's status message through the logistic view's showMessage. It reaches the
 * view via the result handler, its query task and the click listener.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopLogisticView;

final class LogisticFailRunnable implements Runnable {
	private LogisticResultHandler handler;

	LogisticFailRunnable(LogisticResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		WeShopLogisticView.showMessage(this.handler.task.listener.view, WeShopLogisticView.getActivity(this.handler.task.listener.view), this.handler.result.status.message);
	}
}
