/*
 * OK-button handler for the payment success dialog that PayHandler builds. It closes the dialog,
 * sets the activity result to the pay item's resultCode and finishes PaylistActivity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.PaylistActivity;

public final class PayDismissListener implements DialogInterface.OnClickListener {

    private PaylistActivity activity;

    /**
     *
     * @param paylistActivity Activity
     */
    public PayDismissListener(PaylistActivity paylistActivity) {
        this.activity = paylistActivity;
    }

    public final void onClick(DialogInterface dialog, int arg1) {

        dialog.dismiss();

        activity.setResult(activity.payItem.resultCode);
        activity.finish();
    }
}
