package unnamed;

import android.content.DialogInterface;

/** Closes the alert that a page of HTML mode raised. */
final class DialogDismissListener implements DialogInterface.OnClickListener {
    private final FileChooserChromeClient client;

    DialogDismissListener(FileChooserChromeClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
