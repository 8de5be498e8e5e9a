/*
 * Runs on a worker thread. It submits the form values for an action item, then posts to the
 * activity's handler a step that closes the progress dialog and shows the result dialog.
 */
package unnamed;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;

/** Sends a filled form (worker thread) and posts its answer to the page as a ResultDialogTask. */
public final class FormSubmitTask implements Runnable {
    private final BaseActivity activity;
    private final ActionItem item;
    private final String values;
    private final DialogUtil dialog;

    public FormSubmitTask(BaseActivity activity, ActionItem item, String values, DialogUtil dialog) {
        this.activity = activity;
        this.item = item;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Stays null when the submit throws, so ResultDialogTask gets a null result together with
        // the load-failed text.
        ApiStatusResponse result = null;
        String message;
        try {
            result = AlertUtil.submitAction(activity, item, values);
            message = result.message;
        } catch (Exception e) {
            AlertUtil.log("submit: " + e);
            message = activity.getString(R.string.message_load_failed);
        }
        final Runnable show = new ResultDialogTask(result, activity, message);
        // The dialog is dismissed and the result shown on the handler's thread, in that order.
        activity.handler.post(new Runnable() {
            public void run() {
                dialog.dismiss();
                show.run();
            }
        });
    }
}
