package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client163177.LoginActivity;

final class LoginClickListener implements View.OnClickListener
{
	final LoginView view;
	private EditText editTextUsername;
	private EditText editTextPassword;
	
	LoginClickListener(final LoginView view, final LoginActivity activity, final EditText usernameInput, final EditText passwordInput)
	{
		this.view = view;
		this.editTextUsername = usernameInput;
		this.editTextPassword = passwordInput;
	}
	
	public void onClick(final View v)
	{
		final String username = editTextUsername.getText().toString().trim();
		final String password = editTextPassword.getText().toString().trim();
		if (username != null && password != null && !username.equals("") && !password.equals(""))
		{
			// 启动新线程登录
			(new Thread(new LoginSubmitTask(this, username, password))).start();
		}
	}
}
