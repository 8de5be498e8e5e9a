/*
 * Click handler for the change-password submit text. It starts a new thread running
 * PasswordSubmitTask, and that task reads both password fields through this listener's
 * package-visible fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client163177.ChangePasswordActivity;

final class PasswordSubmitListener implements View.OnClickListener
{
	final ChangePasswordView view;
	final EditText oldPassword;
	final EditText newPassword;
	
	PasswordSubmitListener(final ChangePasswordView view, final ChangePasswordActivity activity, final EditText oldPassword,
	        final EditText newPassword)
	{
		this.view = view;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}
	
	public final void onClick(final View v)
	{
		// 启动新线程更改密码
		(new Thread(new PasswordSubmitTask(this))).start();
	}
}
