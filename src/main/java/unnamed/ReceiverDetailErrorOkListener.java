/*
 * Its button handler only dismisses the dialog it belongs to; no other state is touched.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the error dialog that ReceiverDetailErrorDialog showed. */
final class ReceiverDetailErrorOkListener implements DialogInterface.OnClickListener {
    ReceiverDetailErrorOkListener(ReceiverDetailErrorDialog owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
