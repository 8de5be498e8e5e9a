package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.ralrotra.client163177.RegActivity;

import java.net.URLEncoder;

final class RegRequestTask implements Runnable {

    private String phone;
    private String password;
    private String email;
    private String account;
    private RegSubmitListener listener;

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

            String userName = account;
            String psw = password;
            String userphone = phone;
            String useremail = email;

            String baseLink = ServerConfig.getBaseUrl(activity, "");

            baseLink += ("/passport/UserReg." + ServerConfig.extension);
            baseLink += ("?UserName=" + URLEncoder.encode(userName));
            baseLink += ("&PassWord=" + URLEncoder.encode(psw));
            baseLink += ServerConfig.getCommonParams(activity);

            if (userphone != null && !userphone.equals("")) {
                baseLink += ("&UserPhone=" + URLEncoder.encode(userphone));
            }
            if (useremail != null && !useremail.equals("")) {
                baseLink += ("&UserEmail=" + URLEncoder.encode(useremail));
            }

            PasswordResult response = new PasswordResult(BitmapDownloader.download(activity, baseLink, 0, false, true));

            if (response.status.success) {
                ServerConfig.loginStr = response.loginStr;

                SharedPreferences sh = listener.view.activity.getSharedPreferences("login", 0);
                SharedPreferences.Editor editor = sh.edit();
                editor.putString("loginstr", response.loginStr);
                editor.putString("username", this.account);
                editor.putString("password", "");
                editor.commit();

                listener.view.activity.setResult(Activity.RESULT_OK);
                listener.view.activity.finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
