/*
 * Builds the change-password screen by inflating a layout resource into this RelativeLayout,
 * looking up the old-password field, the new-password field and the submit text, attaching a
 * PasswordSubmitListener to the submit text, and setting the activity's header title. The activity
 * field is package-visible so that the listener, and the background task it starts, can reach the
 * activity through this view.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.ChangePasswordActivity;
import cn.ralrotra.client163177.R;

public final class ChangePasswordView extends RelativeLayout
{
	final ChangePasswordActivity activity;
	
	public ChangePasswordView(final ChangePasswordActivity activity, final Context context)
	{
		super(context);
		this.activity = activity;
		
		inflate(context, 2130903063, this);
		final EditText editTextOldPassword = (EditText) findViewById(R.id.editText_changepass_old);
		final EditText editTextNewPassword = (EditText) findViewById(R.id.editText_changepass_new);
		final TextView textViewSubmit = (TextView) findViewById(R.id.textView_changepass_submit);
		
		// The listener keeps the two EditText objects rather than their text, so whatever is typed
		// when submit is pressed is what gets sent.
		textViewSubmit.setOnClickListener(new PasswordSubmitListener(this, activity, editTextOldPassword, editTextNewPassword));
		
		activity.setHeaderTitle(getResources().getString(2131165347), null);
	}
}
