/*
 * Handles payment result messages on PaylistActivity's UI thread. For what 1 it closes the
 * progress display, takes the braced value after "resultStatus=" from the result string, and
 * checks the string's signature with the configured key. It then shows one of three things: a busy
 * error, a success dialog whose OK button finishes the activity, or an error text looked up by
 * status code among the string resources.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client163177.PaylistActivity;
import cn.ralrotra.client163177.R;

public final class PayHandler extends Handler {

    private PaylistActivity activity;

    /**
     *
     * @param paylistActivity Activity
     */
    public PayHandler(PaylistActivity paylistActivity) {
        super();

        this.activity = paylistActivity;
    }

    public final void handleMessage(Message msg) {

        try {

            // msg.obj is cast before the switch, so a non-string object throws ClassCastException,
            // which the outer catch absorbs.
            String msgStr = (String) msg.obj;

            switch (msg.what) {

                case 1:

                    activity.closeProgress();

                    try {
                        // Example: for "resultStatus={9000};memo={}" the marker is found at 0 and
                        // flagPrefix becomes 13. The next "}" is at 18, so results is
                        // substring(13, 19) = "{9000}".
                        int flagPrefix = msgStr.indexOf("resultStatus=");

                        flagPrefix = flagPrefix + "resultStatus=".length();

                        int flagSuffix = msgStr.indexOf("}", flagPrefix);

                        String results = msgStr.substring(flagPrefix, flagSuffix + 1);

                        PayResultParser payResult = new PayResultParser(msgStr);

                        String code = "";

                        // handle alpay result
                        if (payResult.checkSign(PaylistActivity.getPayConfig(activity).signKey) == 1) {
                            AlertUtil.showAlert(
                                    activity, activity.getString(R.string.prompttitle),
                                    activity.getResources().
                                    getString(R.string.AlBusyErrorStr),
                                    android.R.drawable.ic_dialog_alert);
                        } else {

                            // Only the exact string "{9000}" is taken as success. The dialog fills
                            // ws_finish_text with the pay item's tid and amount.
                            if (results.equals("{9000}")) {
                                new AlertDialog.Builder(activity).setTitle(R.string.prompttitle).setMessage(activity.getString(
                                        R.string.ws_finish_text, "" + activity.payItem.tid, activity.payItem.amount))
                                        .setPositiveButton(android.R.string.ok, new PayDismissListener(activity)).show();
                            } else {
                                // Strips the braces, so "{1234}" gives the code "1234", which is
                                // then looked up as the string resource alpay_error_1234.
                                code = results.substring(1, results.length() - 1);

                                // getIdentifier returns 0 for an unknown code, and getString(0)
                                // throws Resources.NotFoundException, so the catch below shows the
                                // raw result instead.
                                AlertUtil.showAlert(
                                        activity, activity.getString(R.string.prompttitle),
                                        activity.getString(
                                        activity.getResources().
                                        getIdentifier("alpay_error_" + code, "string",
                                        activity.getPackageName())),
                                        R.drawable.ic_launcher);
                            }
                        }

                    } catch (Exception e) {
                        // Any parse or lookup failure, including substring bounds errors when no
                        // "}" follows, falls back to showing the whole raw result string.
                        e.printStackTrace();
                        AlertUtil.showAlert(
                                activity, activity.getString(R.string.prompttitle),
                                msgStr,
                                R.drawable.ic_launcher);
                    }

                    break;
            }

            // Every message, whatever its what value, also reaches the base Handler, whose default
            // handleMessage does nothing.
            super.handleMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
