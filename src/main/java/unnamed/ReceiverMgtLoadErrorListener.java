/*
 * Its button handler only dismisses the dialog it belongs to; nothing else changes.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the error dialog that ReceiverMgtLoadTask showed. */
final class ReceiverMgtLoadErrorListener implements DialogInterface.OnClickListener {
    ReceiverMgtLoadErrorListener(ReceiverMgtLoadTask owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
