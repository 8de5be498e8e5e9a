package unnamed;

import android.content.DialogInterface;

/** Closes the error dialog that CityResultRunnable showed. */
final class NoSubCityListener implements DialogInterface.OnClickListener {
    NoSubCityListener(CityResultRunnable owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
