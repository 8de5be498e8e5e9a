package unnamed;

import android.content.DialogInterface;

/** Cancel on the download prompt: nothing is downloaded. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
    DownloadCancelListener(DownloadPromptListener owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
