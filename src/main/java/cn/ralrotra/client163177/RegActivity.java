package cn.ralrotra.client163177;

import android.os.Bundle;

import unnamed.RegFormView;

/** Registers a new user; on success the login is stored and RESULT_OK returned. */
public class RegActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.removeAllViews();
        contentLayout.addView(new RegFormView(this, this));
    }
}
