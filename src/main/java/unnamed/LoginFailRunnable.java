/*
 * Shows the server's status message for a failed login as a short toast. LoginTask posts this
 * runnable to the login view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client163177.view.WeShopLoginView;

final class LoginFailRunnable implements Runnable {
	private LoginTask task;
	private LoginResult result;

	LoginFailRunnable(LoginTask task, LoginResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(this.task.owner.loginView), this.result.status.message, Toast.LENGTH_SHORT).show();
	}
}
