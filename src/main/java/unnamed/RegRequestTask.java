/*
 * Runs on a worker thread to register a user. The request URL carries the user name, the common
 * parameters, and the phone and email when they are non-empty, while the password goes in the POST
 * body. On success it stores the returned login string in ServerConfig and in the "login"
 * preferences, then sets RESULT_OK and finishes RegActivity. A server error or an exception posts
 * RegErrorTask with a message to the activity's handler instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.RegActivity;

import java.net.URLEncoder;

final class RegRequestTask implements Runnable {

    private String phone;
    private String password;
    private String email;
    private String account;
    final RegSubmitListener listener;

    RegRequestTask(RegSubmitListener rsl, String userName, String psw, String userPhone,
            String userEmail) {
        listener = rsl;

        account = userName;
        password = psw;
        phone = userPhone;
        email = userEmail;
    }

    public final void run() {
        try {

            RegActivity activity = listener.view.activity;

            String baseLink = ServerConfig.getBaseUrl(activity, "");

            baseLink += ("/passport/UserReg." + ServerConfig.extension);
            // UserName is the first query parameter, so it takes the "?";
            // URLEncoder.encode(String) uses the platform default charset.
            baseLink += ("?UserName=" + URLEncoder.encode(account));
            baseLink += ServerConfig.getCommonParams(activity);

            // Phone and email are optional: null and empty values, including values that were all
            // spaces before the form trimmed them, are left out of the URL.
            if (phone != null && !phone.equals("")) {
                baseLink += ("&UserPhone=" + URLEncoder.encode(phone));
            }
            if (email != null && !email.equals("")) {
                baseLink += ("&UserEmail=" + URLEncoder.encode(email));
            }

            // The password goes in the POST body, out of the URL.
            PasswordResult response = new PasswordResult(BitmapDownloader.post(activity, baseLink, "PassWord=" + URLEncoder.encode(password)));

            if (response.status.success) {
                // The login string goes to ServerConfig.loginStr for this process and to the
                // preferences for later launches. UserInfoView reads "loginstr" and "username"
                // from the same "login" file.
                ServerConfig.loginStr = response.loginStr;

                SharedPreferences sh = listener.view.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sh.edit();
                editor.putString("loginstr", response.loginStr);
                editor.putString("username", this.account);
                // The stored password is set to empty, so UserInfoView shows its no-password text
                // instead of a value.
                editor.putString("password", "");
                editor.commit();

                // RESULT_OK tells the activity that started RegActivity that registration
                // succeeded.
                listener.view.activity.setResult(Activity.RESULT_OK);
                listener.view.activity.finish();
            } else {
                // The server's status message is shown on the UI thread through RegErrorTask.
                listener.view.activity.handler.post(new RegErrorTask(this, response.status.message));
            }

        } catch (Exception e) {
            // An exception is reported as the load-failed string plus the exception message on a
            // new line.
            e.printStackTrace();
            listener.view.activity.handler.post(new RegErrorTask(this,
                    listener.view.activity.getString(R.string.message_load_failed) + "\n" + e.getMessage()));
        }
    }
}
