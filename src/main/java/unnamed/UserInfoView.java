/*
 * Builds UserInfoActivity's account screen: it inflates activity_user_info, sets the header, and
 * shows the user name and password stored in the "login" preferences. The bottom button gets a
 * LogoutClickListener holding the stored login string, and that string decides whether a click
 * offers logout or login.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.UserInfoActivity;

public final class UserInfoView extends RelativeLayout {

    final UserInfoActivity activity;

    public UserInfoView(UserInfoActivity userActivity, Context ctx) {
        super(ctx);

        this.activity = userActivity;

        inflate(ctx, R.layout.activity_user_info, this);

        userActivity.setHeaderTitle(getResources().getString(R.string.titleUserManage), null);

        SharedPreferences prefs = userActivity.getSharedPreferences("login", Context.MODE_PRIVATE);
        String username = prefs.getString("username", "");
        // Missing keys read as empty strings, so the labels below never show null.
        String password = prefs.getString("password", "");

        TextView pv = (TextView) findViewById(R.id.ecshopAccountTextView);
        pv.setText(userActivity.getString(R.string.ecshopaccount) + "：" + username);

        pv = (TextView) findViewById(R.id.ecshopPswTextView);

        // An empty password, which RegRequestTask stores after registering, shows the no-password
        // text instead.
        if ("".equals(password)) {
            password = userActivity.getString(R.string.nonepasswordstr);
        }

        pv.setText(userActivity.getString(R.string.ecshoppsw) + "：" + password);

        pv = (TextView) findViewById(R.id.ecshopLogoutButton);
        String loginStr = userActivity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        // Without a stored login string the button is relabelled as a login prompt; otherwise it
        // keeps the label from the layout.
        if (loginStr.equals("")) {
            pv.setText(getResources().getString(R.string.loginAlertStr));
        }
        // The listener gets the same loginStr, so the button text and the dialog it opens agree
        // until the view is rebuilt.
        pv.setOnClickListener(new LogoutClickListener(this, userActivity, loginStr));

    }
}
