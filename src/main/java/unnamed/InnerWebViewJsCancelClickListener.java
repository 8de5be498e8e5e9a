/*
 * Dismisses whichever dialog raised the click, regardless of the button index passed in, so the
 * same listener fits any button.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the in-app browser's JavaScript alert. */
final class InnerWebViewJsCancelClickListener implements DialogInterface.OnClickListener {
    private final InnerWebViewChromeClient client;

    InnerWebViewJsCancelClickListener(InnerWebViewChromeClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
