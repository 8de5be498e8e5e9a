/*
 * Builds the change-username screen by inflating a layout resource into this RelativeLayout,
 * looking up the password field, the new-username field and the submit text, attaching a
 * UsernameSubmitListener to the submit text, and setting the activity's header title. The activity
 * field is package-visible so that the listener, and the background task it starts, can reach the
 * activity through this view.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.ChangeUsernameActivity;
import cn.ralrotra.client163177.R;

public final class ChangeUsernameView extends RelativeLayout
{
	final ChangeUsernameActivity activity;
	
	public ChangeUsernameView(final ChangeUsernameActivity activity, final Context context)
	{
		super(context);
		this.activity = activity;
		
		inflate(context, 2130903057, this);
		final EditText editTextPassword = (EditText) findViewById(R.id.edittext_change_username_password);
		final EditText editTextUsername = (EditText) findViewById(R.id.edittext_change_username_username);
		final TextView textViewSubmit = (TextView) findViewById(R.id.textview_change_username_submit);
		
		// The listener keeps the EditText objects rather than their text, so the values are read
		// only when the submit task runs.
		textViewSubmit.setOnClickListener(new UsernameSubmitListener(this, activity, editTextPassword, editTextUsername));
		
		activity.setHeaderTitle(getResources().getString(2131165346), null);
	}
}
