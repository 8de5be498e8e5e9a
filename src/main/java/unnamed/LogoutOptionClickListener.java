/*
 * Opens a confirm/cancel dialog on the owner adapter's activity. Only confirm proceeds, through a
 * LogoutConfirmListener that receives this listener and so reaches the adapter; cancel just closes
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client163177.R;

/** Options row 7: log out, after a confirmation. */
final class LogoutOptionClickListener implements View.OnClickListener {
    final OptionListAdapter owner;

    LogoutOptionClickListener(OptionListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon_prompt).setTitle(R.string.prompttitle)
                .setMessage(R.string.confirmlogoutdialogmessage)
                .setPositiveButton(R.string.confirmdialogpositivebuttonstr, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.confirmdialognegativebuttonstr, null).show();
    }
}
