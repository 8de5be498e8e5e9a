/*
 * Background change-password request. It reads the old and new passwords from the fields held by
 * PasswordSubmitListener, POSTs them to the password edit URL, and posts the reply's message to
 * the activity's handler whether or not the change succeeded. On success it blanks the saved
 * password in the "login" preferences and finishes the activity. Exceptions are posted as a
 * PasswordErrorTask.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client163177.ChangePasswordActivity;

import java.net.URLEncoder;

final class PasswordSubmitTask implements Runnable
{
	final PasswordSubmitListener listener;
	
	PasswordSubmitTask(final PasswordSubmitListener listener)
	{
		this.listener = listener;
	}
	
	public final void run()
	{
		try
		{
			// 用户旧密码
			final String oldPass = listener.oldPassword.getText().toString();
			// 用户新密码
			final String newPass = listener.newPassword.getText().toString();
			
			// 执行用户密码更改并获得返回数据
			final ChangePasswordActivity activity = listener.view.activity;
			// Only the common parameters go into the query here, so the URL itself carries no user
			// input.
			final String url = ServerConfig.getBaseUrl(activity, "") + "/passport/UserPswEdit." + ServerConfig.extension + "?"
			        + ServerConfig.getCommonParams(activity);
			
			// 获得返回状态解析类（密码放在POST正文中，不放进URL）
			final PasswordResult response = new PasswordResult(BitmapDownloader.post(activity, url, "OldPassWord=" + URLEncoder.encode(oldPass)
			        + "&NewPassWord=" + URLEncoder.encode(newPass)));
			// 显示结果消息
			ChangePasswordActivity.getHandler(listener.view.activity).post(new PasswordMessageTask(this, response.status.message));
			
			// 更改结果成功
			if (response.status.success)
			{
				// 清除SharedPreferences中保存的密码
				final SharedPreferences settings = listener.view.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				final SharedPreferences.Editor editor = settings.edit();
				// Only the password key is cleared; the loginstr and username entries keep their
				// values.
				editor.putString("password", "");
				editor.commit();
				
				listener.view.activity.finish();
			}
		}
		catch (final Exception e)
		{
			// Because a failure before the response is parsed skips the message post above, this
			// error task is the only feedback in that case.
			ChangePasswordActivity.getHandler(listener.view.activity).post(new PasswordErrorTask(this, e));
		}
	}
}
