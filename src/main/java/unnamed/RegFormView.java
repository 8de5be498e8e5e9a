/*
 * Builds RegActivity's registration screen by inflating activity_reg into this layout and finding
 * the four input fields and the submit text view. It wires that view to a RegSubmitListener that
 * holds all four fields, and sets the activity's header title. The activity field is how the
 * listener and its request task reach RegActivity.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.RegActivity;

public final class RegFormView extends RelativeLayout {

    final RegActivity activity;

    public RegFormView(RegActivity regActivity, Context ctx) {
        super(ctx);

        this.activity = regActivity;

        // Inflating has to come first, because the findViewById calls below search this layout's
        // children and would find nothing before it.
        inflate(ctx, R.layout.activity_reg, this);

        EditText editTextUserName = (EditText) findViewById(R.id.regUserNameEditText);
        EditText editTextUserPsw = (EditText) findViewById(R.id.regUserPasswordEditText);
        EditText editTextUserPhone = (EditText) findViewById(R.id.regPhoneEditText);
        EditText editTextUserEmail = (EditText) findViewById(R.id.regEmailEditText);
        TextView regTextView = (TextView) findViewById(R.id.regTextView);

        regTextView.setOnClickListener(
                new RegSubmitListener(this, regActivity, editTextUserName, editTextUserPsw,
                editTextUserPhone, editTextUserEmail));
        regActivity.setHeaderTitle(getResources().getString(R.string.regtitlestr), null);
    }
}
