/*
 * Shows a catalog status message from CatalogSpinnerListener as a long toast, once posted to the
 * action view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client163177.view.ActionView;

final class ToastPostRunnable implements Runnable {
    private CatalogSpinnerListener owner;
    private String message;

    ToastPostRunnable(CatalogSpinnerListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(ActionView.getActivity(owner.actionView),
                this.message, Toast.LENGTH_LONG).show();
    }
}
