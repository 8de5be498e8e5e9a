/*
 * Reads the ReturnCode, UIControl, ActionItem and Status extras from the launching intent and
 * shows them in one alert dialog. The activity finishes whenever that dialog is dismissed. The OK
 * button and the key listener are built with this activity. The static accessors expose the three
 * fields set in onCreate.
 */
package cn.ralrotra.client163177.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.BackKeyListener;
import unnamed.DialogClickListener;

/**
 * Shows the answer to a sent form as a dialog over the page. A result dialog (UIControl other than 1)
 * hands its ReturnCode back on OK; otherwise OK runs the answer's action item.
 */
public class AlertDialogActivity extends Activity {
    private int resultCode;
    private boolean resultDialog;
    private ActionItem action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing ReturnCode extra reads as 0.
        resultCode = getIntent().getIntExtra("ReturnCode", 0);
        // Only a UIControl of exactly 1 gives the action dialog; a missing extra reads as 0 and so
        // gives a result dialog.
        resultDialog = getIntent().getIntExtra("UIControl", 0) != 1;
        action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        String message = getIntent().getStringExtra("Status");
        // The title falls back to the error_app string when no ActionItem was passed or its name
        // is empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(R.drawable.icon)
                .setTitle(action == null || action.name.equals("") ? getString(R.string.error_app) : action.name)
                .setMessage(message).setPositiveButton(android.R.string.ok, new DialogClickListener(this))
                .setOnKeyListener(new BackKeyListener(this));
        // The cancel button has a null listener, so it only dismisses the dialog, which then
        // finishes the activity.
        if (!resultDialog) {
            builder.setNegativeButton(R.string.action_cancel_notice, null);
        }
        AlertDialog dialog = builder.create();
        // Every way of closing the dialog ends here and finishes the activity, so no empty
        // activity is left under it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    public static boolean isResultDialog(AlertDialogActivity activity) {
        return activity.resultDialog;
    }

    public static int getResultCode(AlertDialogActivity activity) {
        return activity.resultCode;
    }

    public static ActionItem getAction(AlertDialogActivity activity) {
        return activity.action;
    }
}
