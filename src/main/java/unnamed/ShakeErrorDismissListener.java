package unnamed;

import android.content.DialogInterface;

/** Closes the shake error dialog; the view stays ready for the next shake. */
final class ShakeErrorDismissListener implements DialogInterface.OnClickListener {
    ShakeErrorDismissListener(ShakeErrorDialogRunnable owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
