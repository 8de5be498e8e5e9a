/*
 * Background login that LoginClickListener runs on a new thread. It builds the login URL with the
 * URL-encoded username in the query, sends the password in the POST body, and parses the reply
 * with PasswordResult. On success it stores the returned login string in ServerConfig and in the
 * "login" preferences, then finishes LoginActivity with RESULT_OK. A failed reply or any exception
 * is posted to the activity's handler, so the reaction happens on that handler's thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client163177.LoginActivity;

import java.net.URLEncoder;

final class LoginSubmitTask implements Runnable
{
	final LoginClickListener listener;
	private String username;
	private String password;
	
	LoginSubmitTask(final LoginClickListener listener, final String username, final String password)
	{
		this.listener = listener;
		this.username = username;
		this.password = password;
	}
	
	public final void run()
	{
		try
		{
			// 执行用户登录，获得返回数据
			final LoginActivity activity = listener.view.activity;
			
			// The URL-encoded username is followed directly by the common parameters returned by
			// ServerConfig.getCommonParams.
			final String url = ServerConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + ServerConfig.extension + "?u=" + URLEncoder.encode(username)
			        + ServerConfig.getCommonParams(activity);
			
			// 获得返回状态解析类（密码放在POST正文中，不放进URL）
			final PasswordResult response = new PasswordResult(BitmapDownloader.post(activity, url, "p=" + URLEncoder.encode(password)));
			// 登录成功
			if (response.status.success)
			{
				ServerConfig.loginStr = response.loginStr;
				
				// 保存登录信息到SharedPreferences
				final SharedPreferences settings = listener.view.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				final SharedPreferences.Editor editor = settings.edit();
				editor.putString("loginstr", response.loginStr);
				editor.putString("username", username);
				// The saved password entry is overwritten with an empty string, so after a login
				// only the login string and the username are kept.
				editor.putString("password", "");
				// commit writes the preferences synchronously, which blocks only this background
				// thread and not the UI.
				editor.commit();
				
				listener.view.activity.setResult(Activity.RESULT_OK);
				listener.view.activity.finish();
			}
			// 登录失败
			else
			{
				// A failed reply is handed to LoginFailureTask through the handler rather than
				// handled here on the worker thread.
				LoginActivity.getHandler(listener.view.activity).post(new LoginFailureTask(this, response));
			}
		}
		catch (final Exception e)
		{
			// Any exception, whether from building the URL, the POST or the parsing, becomes a
			// LoginErrorTask on the handler instead of ending the thread.
			LoginActivity.getHandler(listener.view.activity).post(new LoginErrorTask(this, e));
		}
	}
}
