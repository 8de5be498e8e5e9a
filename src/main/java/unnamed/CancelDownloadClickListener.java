package unnamed;

import android.content.DialogInterface;

/** No to the download prompt of a module page: the prompt closes and nothing is opened. */
final class CancelDownloadClickListener implements DialogInterface.OnClickListener {
    private final ModulePageDownloadListener owner;

    CancelDownloadClickListener(ModulePageDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
