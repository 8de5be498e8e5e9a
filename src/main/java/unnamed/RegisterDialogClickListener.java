/*
 * Opens RegActivity from a LoginPrompt dialog button with isExtends set to true and request code
 * 1. LoginDialogClickListener uses the same code, so the code alone does not show which screen
 * returned.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client163177.RegActivity;

final class RegisterDialogClickListener implements DialogInterface.OnClickListener {
    private LoginPrompt owner;

    RegisterDialogClickListener(final LoginPrompt owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(owner.owner.activity, RegActivity.class);
        intent.putExtra("isExtends", true);
        owner.owner.activity.startActivityForResult(
                intent, 1);
    }
}
