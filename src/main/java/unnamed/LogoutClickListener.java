/*
 * Handles a click on the account screen's bottom button and shows one of two dialogs, chosen by
 * the login string it was given. A non-empty string brings up a logout confirmation. An empty one
 * brings up a three-button prompt. Each button listener receives this object, and through its view
 * field reaches UserInfoView and that view's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.UserInfoActivity;

final class LogoutClickListener implements View.OnClickListener {

    private String loginStr;
    final UserInfoView view;

    LogoutClickListener(UserInfoView view, UserInfoActivity userActivity, String loginStr) {
        this.view = view;

        this.loginStr = loginStr;
    }

    public final void onClick(View v) {
        // loginStr is the "loginstr" preference that UserInfoView reads with "" as its default, so
        // an empty value means no session is stored.
        if (!loginStr.equals("")) {
            new AlertDialog.Builder(view.activity)
                    .setIcon(2130837662)
                    .setTitle(R.string.prompttitle)
                    .setMessage(R.string.confirmlogoutdialogmessage)
                    .setPositiveButton(R.string.confirmdialogpositivebuttonstr,
                    new ProfileLogoutListener(this))
                    .setNegativeButton(R.string.confirmdialognegativebuttonstr,
                    new ProfileLogoutCancelListener(this)).show();
        } else {

            // No stored session: the dialog gets positive, neutral and negative buttons, each
            // wired to its own listener that receives this object.
            new AlertDialog.Builder(view.activity)
                    .setIcon(2130837662)
                    .setTitle(R.string.prompttitle)
                    .setMessage(view.activity.getString(R.string.gotoaccountrightnowstr))
                    .setPositiveButton(R.string.alerttaketopicdialogpositivebuttonstr,
                    new ProfileLoginListener(this))
                    .setNeutralButton(R.string.confirmdialogneutralbuttonstr,
                    new ProfileRegisterListener(this))
                    .setNegativeButton(R.string.alerttaketopicdialognegativebuttonstr,
                    new ProfileCancelListener(this)).show();
        }
    }
}
