package cn.ralrotra.client163177;

import android.os.Bundle;

import unnamed.LoginView;

/** Log in with user name and password; on success the login is stored and RESULT_OK returned. */
public class LoginActivity extends BaseActivity {
    /** Made on the main thread, so what the login thread posts runs there. */
    private final android.os.Handler handler = new android.os.Handler();

    public static android.os.Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.removeAllViews();
        contentLayout.addView(new LoginView(this, this));
    }
}
