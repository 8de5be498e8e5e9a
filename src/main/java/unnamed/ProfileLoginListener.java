/*
 * Starts the login screen for a result with request code 1 and isExtends set, so the user info
 * activity receives the outcome in its onActivityResult.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client163177.LoginActivity;

/** User info without a login: log in now. */
final class ProfileLoginListener implements DialogInterface.OnClickListener {
    private LogoutClickListener owner;

    ProfileLoginListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.view.activity.startActivityForResult(new Intent(owner.view.activity, LoginActivity.class)
                .putExtra("isExtends", true), 1);
    }
}
