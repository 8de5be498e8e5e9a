package cn.ralrotra.client163177;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountView;

/** Manage the account: change name or password, log in as another user, user info. */
public class ManageAccountActivity extends BaseActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.removeAllViews();
        contentLayout.addView(new ManageAccountView(this, this));
    }
}
