/*
 * Builds the login screen by inflating a layout resource, finding the username field, the password
 * field and the login text, attaching a LoginClickListener that reads both fields when clicked,
 * and setting the header title. LoginSubmitTask later reaches the activity through this view's
 * package-visible field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.LoginActivity;
import cn.ralrotra.client163177.R;

public final class LoginView extends RelativeLayout
{
	final LoginActivity activity;
	
	public LoginView(final LoginActivity activity, final Context context)
	{
		super(context);
		this.activity = activity;
		
		inflate(context, 2130903100, this);
		final EditText editTextUsername = (EditText) findViewById(R.id.edittext_login_username);
		final EditText editTextPassword = (EditText) findViewById(R.id.edittext_login_password);
		final TextView activityTextviewLogin = (TextView) findViewById(R.id.activity_textview_login);
		
		activityTextviewLogin.setOnClickListener(new LoginClickListener(this, activity, editTextUsername, editTextPassword));
		
		activity.setHeaderTitle(getResources().getString(2131165353), null);
	}
}
