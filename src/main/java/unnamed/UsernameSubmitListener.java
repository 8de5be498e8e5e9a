/*
 * Click handler for the change-username submit text. It starts a new thread running
 * UsernameSubmitTask, and that task reads the password and the username through this listener's
 * package-visible fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client163177.ChangeUsernameActivity;

final class UsernameSubmitListener implements View.OnClickListener
{
	final ChangeUsernameView view;
	final EditText passwordInput;
	final EditText usernameInput;
	
	UsernameSubmitListener(final ChangeUsernameView view, final ChangeUsernameActivity activity, final EditText passwordInput,
	        final EditText usernameInput)
	{
		this.view = view;
		this.passwordInput = passwordInput;
		this.usernameInput = usernameInput;
	}
	
	public final void onClick(final View v)
	{
		// 启动新线程更改用户名
		(new Thread(new UsernameSubmitTask(this))).start();
	}
}
