/*
 * Opens the user info screen from the options list, starting it with the isExtends extra set to
 * true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.UserInfoActivity;

/** Options row 1: opens the user info. */
final class OpenUserInfoClickListener implements View.OnClickListener {
    final OptionListAdapter adapter;

    OpenUserInfoClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
        intent.putExtra("isExtends", true);
        // Started without a result, so nothing here learns how that screen was closed.
        adapter.activity.startActivity(intent);
    }
}
