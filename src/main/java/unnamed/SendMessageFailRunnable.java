/*
 * Shows the status message of a failed message send through the history view's showMessage.
 * SendMessageTask posts it to that view's handler.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

final class SendMessageFailRunnable implements Runnable {
	private SendMessageTask task;
	private SendMessageResponse result;

	SendMessageFailRunnable(SendMessageTask task, SendMessageResponse response) {
		this.task = task;
		this.result = response;
	}

	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(this.task.owner.listView, WeShopMessageHistroyListView.getActivity(this.task.owner.listView),
				this.result.status.message);
	}
}
