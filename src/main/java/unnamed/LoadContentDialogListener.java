/*
 * Reaches the activity through LoadErrorPrompt's owner. Like ErrorRetryClickListener, it sets
 * loading, calls registerIfNoLogin and starts the content load on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.main;

final class LoadContentDialogListener implements DialogInterface.OnClickListener {
    private LoadErrorPrompt owner;

    LoadContentDialogListener(final LoadErrorPrompt owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertUtil.log("loadContent Start 5");
        main.setLoading(owner.owner.activity, true);
        main.registerIfNoLogin(owner.owner.activity);
        new Thread(
                main.getLoadContentRunnable(owner.owner.activity)).start();
    }
}
