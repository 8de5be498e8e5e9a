/*
 * Dismisses the dialog it is attached to; the client passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the content page's JavaScript alert. */
final class ContentJsCancelClickListener implements DialogInterface.OnClickListener {
    ContentJsCancelClickListener(ContentWebChromeClient client) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
