package unnamed;

import android.content.DialogInterface;

/** Closes the result dialog of a sent form. */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    DialogCancelListener(ResultDialogTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
