/*
 * Shows an exception caught on CatalogSpinnerListener's worker thread as a long toast of its
 * message, once posted to the action view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client163177.view.ActionView;

final class ErrorToastRunnable implements Runnable {
    private CatalogSpinnerListener owner;
    private Exception error;

    ErrorToastRunnable(CatalogSpinnerListener owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        Toast.makeText(ActionView.getActivity(owner.actionView),
                this.error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
