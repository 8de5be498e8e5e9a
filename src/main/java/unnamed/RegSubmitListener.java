/*
 * Click handler for the registration submit view. It reads and trims the four fields, and only
 * when both the user name and the password are non-empty does it start RegRequestTask on a new
 * thread. Its view field is how RegRequestTask reaches RegActivity and that activity's handler.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client163177.RegActivity;

final class RegSubmitListener implements View.OnClickListener {

    private EditText passwordField;
    private EditText phoneField;
    private EditText emailField;
    final RegFormView view;
    private EditText accountField;

    RegSubmitListener(RegFormView rfv, RegActivity regActivity, EditText editTextUserName,
            EditText editTextUserPsw, EditText editTextUserPhone, EditText editTextUserEmail) {
        view = rfv;

        this.accountField = editTextUserName;
        this.passwordField = editTextUserPsw;
        this.phoneField = editTextUserPhone;
        this.emailField = editTextUserEmail;
    }

    public final void onClick(View view1) {
        String userName = accountField.getText().toString().trim();
        String psw = passwordField.getText().toString().trim();
        String userphone = phoneField.getText().toString().trim();
        String useremail = emailField.getText().toString().trim();

        // A blank name or password, which includes one of only spaces since the values are
        // trimmed, makes the click do nothing and shows no message.
        if (userName != null && psw != null && !userName.equals("") && !psw.equals("")) {
            new Thread(new RegRequestTask(this, userName, psw, userphone, useremail)).start();
        }
    }
}
