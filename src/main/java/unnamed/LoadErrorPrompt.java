package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client163177.R;

/** The other button of the load-error dialog: asks once more whether to load the content now. */
final class LoadErrorPrompt implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable owner;

    LoadErrorPrompt(ErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon).setTitle(R.string.error_app)
                .setMessage(R.string.load_prompt)
                .setPositiveButton(R.string.error_retry, new LoadContentDialogListener(this))
                .setNegativeButton(R.string.error_cancel, null).show();
    }
}
