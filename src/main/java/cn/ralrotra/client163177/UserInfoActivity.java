package cn.ralrotra.client163177;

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
}
