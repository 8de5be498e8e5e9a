package cn.ralrotra.client163177;

import android.content.Intent;
import android.os.Bundle;

import unnamed.UserInfoView;

/** The stored user name and password, with log out (or log in when there is no login). */
public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.removeAllViews();
        contentLayout.addView(new UserInfoView(this, this));
    }

    /** After a login or registration started from here (request 1), shows the new user. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            main.afterLogin(this);
            contentLayout.removeAllViews();
            contentLayout.addView(new UserInfoView(this, this));
        }
    }
}
