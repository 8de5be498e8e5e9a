/*
 * Runs on the add view's handler after ReceiverAddSaveTask gets a failed add response, and shows
 * the server's status message through showError.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopReceiverAddressAddView;

final class ReceiverAddErrorNotifier implements Runnable {
	
	private ReceiverAddSaveTask task;
	private AddReceiverResult result;
	ReceiverAddErrorNotifier(ReceiverAddSaveTask task, AddReceiverResult result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showError(task.parent.addView, WeShopReceiverAddressAddView.getActivity(task.parent.addView), result.status.message);
	}
}
