package unnamed;

import android.content.DialogInterface;

/** Closes the error dialog that CityResultRunnable showed. */
final class CityLoadErrorListener implements DialogInterface.OnClickListener {
    CityLoadErrorListener(CityResultRunnable owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
