/*
 * Shows the outcome of an API call on the given activity, so it must run on the UI thread. With no
 * result or no actions, it shows a plain alert with the message and a single dismiss button.
 * Otherwise it opens AlertDialogActivity for a result, handing over the return code, the message,
 * and the first action with its UI control.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import cn.ralrotra.client163177.component.AlertDialogActivity;

import java.io.Serializable;

final class ResultDialogTask implements Runnable {
    private ApiStatusResponse result;
    private Activity activity;
    private String message;

    ResultDialogTask(ApiStatusResponse paramActionResult, Activity paramActivity, String paramString) {
        this.result = paramActionResult;
        this.activity = paramActivity;
        this.message = paramString;
    }

    public final void run() {
        if ((this.result == null) || (this.result.actions == null) || (this.result.actions.size() <= 0)) {
            new AlertDialog.Builder(this.activity).setIcon(2130837662).setTitle(2131165224).setMessage(this.message).setNegativeButton(2131165225, new DialogCancelListener(this)).show();
        } else {
            Intent localIntent = new Intent(this.activity, AlertDialogActivity.class);
            localIntent.putExtra("ReturnCode", this.result.returnCode);
            localIntent.putExtra("Status", this.message);
            localIntent.putExtra("UIControl", ((ActionItem) this.result.actions.get(0)).uiControl);
            // The first action is cast to Serializable to be put in the extras, so an ActionItem
            // that is not Serializable throws here.
            localIntent.putExtra("ActionItem", (Serializable) this.result.actions.get(0));
            // Request code 60234 identifies this launch when the activity's onActivityResult is
            // called.
            this.activity.startActivityForResult(localIntent, 60234);
        }
    }
}
