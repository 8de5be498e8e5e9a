/*
 * Opens LoginActivity from a LoginPrompt dialog button with isExtends set to true and request code
 * 1. The result comes back to the activity's onActivityResult with that code.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client163177.LoginActivity;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    private LoginPrompt owner;

    LoginDialogClickListener(final LoginPrompt owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(owner.owner.activity, LoginActivity.class);
        intent.putExtra("isExtends", true);
        owner.owner.activity.startActivityForResult(
                intent, 1);
    }
}
