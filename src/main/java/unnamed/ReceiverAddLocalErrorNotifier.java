/*
 * Runs on the add view's handler after a failed modify request in ReceiverAddSaveTask, and shows
 * that response's message through showError.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopReceiverAddressAddView;

final class ReceiverAddLocalErrorNotifier implements Runnable {
	private ReceiverAddSaveTask task;
	private ApiStatusResponse result;
	ReceiverAddLocalErrorNotifier(ReceiverAddSaveTask task, ApiStatusResponse result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showError(task.parent.addView, WeShopReceiverAddressAddView.getActivity(task.parent.addView), result.message);
	}
	
}
