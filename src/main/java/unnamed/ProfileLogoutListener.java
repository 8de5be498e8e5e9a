/*
 * Logs out in three places, then closes the user info screen with result code 10099.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client163177.MyApplication;
import cn.ralrotra.client163177.UserInfoActivity;

/** User info, log out confirmed: forgets the stored login and closes with 10099. */
final class ProfileLogoutListener implements DialogInterface.OnClickListener {
    private LogoutClickListener owner;

    ProfileLogoutListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserInfoActivity activity = owner.view.activity;
        // Blanks both the saved login string and the password in the login preferences, and
        // commits them before the in-memory session state is cleared.
        activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "").putString("password", "").commit();
        ServerConfig.loginStr = "";
        MyApplication.loggedIn = false;
        // The result is set before finish, so the caller receives 10099 with isFromUserInfo true.
        activity.setResult(10099, new Intent().putExtra("isFromUserInfo", true));
        activity.finish();
    }
}
