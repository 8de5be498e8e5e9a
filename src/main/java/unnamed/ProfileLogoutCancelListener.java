package unnamed;

import android.content.DialogInterface;

/** User info, log out not confirmed: keeps the login. */
final class ProfileLogoutCancelListener implements DialogInterface.OnClickListener {
    private LogoutClickListener owner;

    ProfileLogoutCancelListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
