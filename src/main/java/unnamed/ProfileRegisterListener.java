/*
 * Starts the registration screen for a result with request code 1, the same code the login choice
 * uses, so both outcomes reach the activity's onActivityResult under one code.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client163177.RegActivity;

/** User info without a login: register. */
final class ProfileRegisterListener implements DialogInterface.OnClickListener {
    private LogoutClickListener owner;

    ProfileRegisterListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.view.activity.startActivityForResult(new Intent(owner.view.activity, RegActivity.class)
                .putExtra("isExtends", true), 1);
    }
}
