/*
 * The not-now choice of the login prompt only closes the dialog, leaving the user logged out and
 * on the same screen.
 */
package unnamed;

import android.content.DialogInterface;

/** User info without a login: not now. */
final class ProfileCancelListener implements DialogInterface.OnClickListener {
    private LogoutClickListener owner;

    ProfileCancelListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
