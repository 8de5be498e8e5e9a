package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.main;

public final class ErrorDialogRunnable implements Runnable {
    final main activity;
    private Exception error;

    public ErrorDialogRunnable(final main activity, final Exception e) {
        this.activity = activity;
        this.error = e;
    }

    @Override
    public final void run() {
        // Shows the load error with a retry button that restarts the content load. The other
        // button is handled by LoadErrorPrompt.
        new AlertDialog.Builder(this.activity)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.error_app)
                .setMessage(this.error.getMessage())
                .setPositiveButton(R.string.error_retry,
                        new ErrorRetryClickListener(this))
                .setNegativeButton(R.string.error_thin,
                        new LoadErrorPrompt(this)).show();
    }
}
