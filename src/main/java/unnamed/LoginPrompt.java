/*
 * Builds a three-button dialog on the owner adapter's activity: confirm passes this prompt to
 * LoginDialogClickListener, the neutral button passes it to RegisterDialogClickListener, and the
 * negative button only closes the dialog. Nothing appears until show is called.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client163177.R;

/** Asks a user with no login to log in or to register. */
final class LoginPrompt {
    final OptionListAdapter owner;

    LoginPrompt(OptionListAdapter owner) {
        this.owner = owner;
    }

    void show() {
        new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon_prompt).setTitle(R.string.prompttitle)
                .setMessage(R.string.gotoaccountrightnowstr)
                .setPositiveButton(R.string.alerttaketopicdialogpositivebuttonstr, new LoginDialogClickListener(this))
                .setNeutralButton(R.string.confirmdialogneutralbuttonstr, new RegisterDialogClickListener(this))
                .setNegativeButton(R.string.alerttaketopicdialognegativebuttonstr, null).show();
    }
}
