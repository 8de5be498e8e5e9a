/*
 * Checks MyApplication.loggedIn on every click. When logged in, it reads the name stored under
 * "username" in the private "login" preferences (an empty string if absent), puts it into the
 * manage-account prompt, and lets confirm continue through ManageAccountClickListener. When not
 * logged in, it passes the owner adapter to a new LoginPrompt and shows it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.ralrotra.client163177.MyApplication;
import cn.ralrotra.client163177.R;

/** Options row 5: with a login, offers to manage the account; without one, to log in or register. */
final class ManageAccountOptionClickListener implements View.OnClickListener {
    final OptionListAdapter owner;

    ManageAccountOptionClickListener(OptionListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (MyApplication.loggedIn) {
            String user = owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
            new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon_prompt).setTitle(R.string.prompttitle)
                    .setMessage(owner.activity.getString(R.string.manageaccountprompt, user))
                    .setPositiveButton(R.string.confirmdialogpositivebuttonstr, new ManageAccountClickListener(this))
                    .setNegativeButton(R.string.confirmdialognegativebuttonstr, null).show();
        } else {
            new LoginPrompt(owner).show();
        }
    }
}
