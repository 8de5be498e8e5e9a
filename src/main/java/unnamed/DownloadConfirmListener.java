/*
 * Handles the confirm button of a download prompt by asking the system, through an ACTION_VIEW
 * intent on the stored address, to open it from the prompt owner's activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Download on the prompt: the system opens the address. */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private DownloadPromptListener owner;
    private String url;

    DownloadConfirmListener(DownloadPromptListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
