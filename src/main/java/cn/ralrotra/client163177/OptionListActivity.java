package cn.ralrotra.client163177;

import java.util.ArrayList;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import unnamed.DialogUtil;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options menu: user info, push settings (only when messages are polled), update check, about,
 * manage account, exit and log out (the account rows left out with "HideAccount"). A log out returns
 * 10099 with "isFromUserInfo" as it came.
 */
public class OptionListActivity extends BaseActivity {
    public ListView listView;
    /** Set when the settings row is left out, so the later rows keep their own icons. */
    public boolean shiftIcons;
    public boolean fromUserInfo;
    /** Set when the user info hides the account: its rows (user info, manage account, log out) are left out. */
    public boolean hideAccount;
    /** Made on the main thread, so what the worker threads post runs there. */
    public final Handler handler = new Handler();
    private DialogUtil progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        hideAccount = getIntent().getBooleanExtra("HideAccount", false);
        progressDialog = DialogUtil.create(this);
        contentLayout.removeAllViews();
        contentLayout.addView(new OptionListLayout(this, this));
    }

    /** A login or registration that the login prompt started (request 1) takes effect here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            main.afterLogin(this);
        }
    }

    public static DialogUtil getProgressDialog(OptionListActivity activity) {
        return activity.progressDialog;
    }

    /** Fills the list; the settings row is there only when push messages are polled over HTTP. */
    public static void populateList(OptionListActivity activity) {
        ArrayList items = new ArrayList();
        activity.shiftIcons = !"http".equals(activity.getString(R.string.push));
        if (!activity.hideAccount) {
            items.add(new OptionItem(activity, activity.getString(R.string.option_userinfo), 1));
        }
        if (!activity.shiftIcons) {
            items.add(new OptionItem(activity, activity.getString(R.string.option_settings), 2));
        }
        items.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
        items.add(new OptionItem(activity, activity.getString(R.string.option_about), 4));
        if (!activity.hideAccount) {
            items.add(new OptionItem(activity, activity.getString(R.string.option_account), 5));
        }
        items.add(new OptionItem(activity, activity.getString(R.string.option_exit), 6));
        if (!activity.hideAccount) {
            items.add(new OptionItem(activity, activity.getString(R.string.option_logout), 7));
        }
        activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
    }
}
