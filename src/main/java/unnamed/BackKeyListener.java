package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.ralrotra.client163177.component.AlertDialogActivity;

public final class BackKeyListener
    implements DialogInterface.OnKeyListener
{

    public BackKeyListener(AlertDialogActivity paramAlertDialogActivity)
    {
        activity = paramAlertDialogActivity;
    }

    private AlertDialogActivity activity;

    /**
     * Back dismisses the dialog and ends the activity and is marked handled; other keys are left to
     * the dialog.
     */
    public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
    {
        if (paramInt == KeyEvent.KEYCODE_BACK)
        {
            paramDialogInterface.dismiss();
            this.activity.finish();
        }
        return paramInt == KeyEvent.KEYCODE_BACK;
    }
}
