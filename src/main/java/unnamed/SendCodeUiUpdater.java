/*
 * Shows a failed code request's message through the login view's showMessage; SendCodeTask posts
 * it to the view's handler.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopLoginView;

final class SendCodeUiUpdater implements Runnable {
	private SendCodeTask task;
	private ApiResponse result;

	SendCodeUiUpdater(SendCodeTask task, ApiResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopLoginView.showMessage(this.task.owner.loginView, WeShopLoginView.getActivity(this.task.owner.loginView), this.result.message);
	}
}
