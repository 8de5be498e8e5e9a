package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client163177.LoginActivity;
import cn.ralrotra.client163177.view.WeShopLoginView;

public final class LoginClickListener implements View.OnClickListener
{
	final LoginView view;
	/** The WeShop phone login this listener logs in from (the other constructor: null). */
	final WeShopLoginView loginView;
	private EditText editTextUsername;
	private EditText editTextPassword;
	
	LoginClickListener(final LoginView view, final LoginActivity activity, final EditText usernameInput, final EditText passwordInput)
	{
		this.view = view;
		this.loginView = null;
		this.editTextUsername = usernameInput;
		this.editTextPassword = passwordInput;
	}
	
	/** The WeShop phone login's button: logs in with the phone and the code (LoginTask). */
	public LoginClickListener(WeShopLoginView view) {
		this.view = null;
		this.loginView = view;
	}
	
	@Override
	public void onClick(final View v)
	{
		if (loginView != null)
		{
			// The keyboard is hidden before the request so the result toast is not covered.
			WeShopLoginView.getInputManager(this.loginView).hideSoftInputFromWindow(
					WeShopLoginView.getCodeEdit(this.loginView).getWindowToken(), 0);
			new Thread(new LoginTask(this)).start();
			return;
		}
		final String username = editTextUsername.getText().toString().trim();
		final String password = editTextPassword.getText().toString().trim();
		if (username != null && password != null && !username.equals("") && !password.equals(""))
		{
			// 启动新线程登录
			(new Thread(new LoginSubmitTask(this, username, password))).start();
		}
	}
}
