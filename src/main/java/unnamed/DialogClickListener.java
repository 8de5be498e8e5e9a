/*
 * Handles a button press on the dialog shown by AlertDialogActivity. For a result dialog, the
 * stored result code either becomes the activity result before the activity finishes, or brings
 * main back to the top. Any other dialog runs its stored action through ItemActionHelper without a
 * choice dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client163177.component.AlertDialogActivity;
import cn.ralrotra.client163177.main;

public final class DialogClickListener
    implements DialogInterface.OnClickListener
{

    public DialogClickListener(AlertDialogActivity paramAlertDialogActivity)
    {
        activity = paramAlertDialogActivity;
    }

    private AlertDialogActivity activity;

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Codes 6, 1 and 2 are set as the activity result before finish(). Any other code except 7
        // and 8 finishes without setting a result here.
        if (AlertDialogActivity.isResultDialog(activity))
        {
            Intent localIntent;
            switch (AlertDialogActivity.getResultCode(activity))
            {
            default:
                break;

            case 6:
                activity.setResult(6);
                break;

            case 1:
                activity.setResult(1);
                break;

            case 2:
                activity.setResult(2);
                break;

            case 7:
                // CLEAR_TOP with SINGLE_TOP reuses an existing main instance and removes the
                // activities above it. The return skips the finish() call below.
                localIntent = new Intent(activity, main.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(localIntent);
                return;

            case 8:
                localIntent = new Intent(activity, main.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Same restart as code 7, plus a RELOAD extra set to true for main to read.
                localIntent.putExtra("RELOAD", true);
                activity.startActivity(localIntent);
                return;
            }
            activity.finish();
            return;
        }
        // A non-result dialog with no stored action ignores the click.
        if (AlertDialogActivity.getAction(activity) != null)
            ItemActionHelper.performAction(activity, AlertDialogActivity.getAction(activity), null);
    }
}
