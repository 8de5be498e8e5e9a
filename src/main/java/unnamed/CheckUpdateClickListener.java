/*
 * Shows the activity's progress dialog, then starts a thread running UpdateCheckTask, which
 * receives this listener and through it the adapter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.OptionListActivity;

/** Options row 3: asks the server for a newer version. */
final class CheckUpdateClickListener implements View.OnClickListener {
    final OptionListAdapter adapter;

    CheckUpdateClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        OptionListActivity.getProgressDialog(adapter.activity).show();
        new Thread(new UpdateCheckTask(this)).start();
    }
}
