package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopLoginView;

public final class LoginClickListener implements View.OnClickListener {
	final WeShopLoginView loginView;

	public LoginClickListener(WeShopLoginView view) {
		this.loginView = view;
	}

	@Override
	public final void onClick(View v) {
		// The keyboard is hidden before the request so the result toast is not covered.
		WeShopLoginView.getInputManager(this.loginView).hideSoftInputFromWindow(
				WeShopLoginView.getCodeEdit(this.loginView).getWindowToken(), 0);
		new Thread(new LoginTask(this)).start();
	}
}
