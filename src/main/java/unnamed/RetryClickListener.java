/*
 * Dismisses the error dialog, then hands the same CartLoadTask instance back to
 * AlertUtil.runInBackground.
 */
package unnamed;

import android.content.DialogInterface;

/** Loads the cart again after a failed load. */
final class RetryClickListener implements DialogInterface.OnClickListener {
    private CartLoadTask task;

    RetryClickListener(CartLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AlertUtil.runInBackground(task);
    }
}
