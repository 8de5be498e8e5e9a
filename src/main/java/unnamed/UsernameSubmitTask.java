/*
 * Background change-username request. It reads the password and the new username from
 * UsernameSubmitListener's fields, puts the URL-encoded username in the query and the password in
 * the POST body, and posts the reply's message to the activity's handler. On success it stores the
 * returned login string in ServerConfig and in the "login" preferences together with the new
 * username, then finishes the activity. Exceptions go to a UsernameErrorTask on the same handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client163177.ChangeUsernameActivity;

import java.net.URLEncoder;

final class UsernameSubmitTask implements Runnable
{
	final UsernameSubmitListener listener;
	
	UsernameSubmitTask(final UsernameSubmitListener listener)
	{
		this.listener = listener;
	}
	
	public final void run()
	{
		try
		{
			// 用户密码
			final String password = listener.passwordInput.getText().toString();
			// 用户名
			final String username = listener.usernameInput.getText().toString();
			
			// 执行用户名更改并获得返回数据
			final ChangeUsernameActivity activity = listener.view.activity;
			final String url = ServerConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + ServerConfig.extension
			        + "?NewUserName=" + URLEncoder.encode(username) + ServerConfig.getCommonParams(activity);
			
			// 获得返回状态解析类（密码放在POST正文中，不放进URL）
			final PasswordResult response = new PasswordResult(BitmapDownloader.post(activity, url, "PassWord=" + URLEncoder.encode(password)));
			// 显示结果消息
			ChangeUsernameActivity.getHandler(listener.view.activity).post(new UsernameMessageTask(this, response.status.message));
			
			// 更改结果成功
			if (response.status.success)
			{
				// The reply carries a fresh login string, which replaces both the static copy and
				// the loginstr preference that LoginSubmitTask wrote at login.
				ServerConfig.loginStr = response.loginStr;
				
				// 保存新的登录信息到SharedPreferences
				final SharedPreferences settings = listener.view.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				final SharedPreferences.Editor editor = settings.edit();
				editor.putString("loginstr", response.loginStr);
				editor.putString("username", username);
				// The password key is left untouched here, whereas the login and password-change
				// tasks both blank it.
				editor.commit();
				
				listener.view.activity.finish();
			}
		}
		catch (final Exception e)
		{
			ChangeUsernameActivity.getHandler(listener.view.activity).post(new UsernameErrorTask(this, e));
		}
	}
}
