/*
 * Starts a city list load for the receiver address form: it shows the loading dialog first, then
 * runs AddressLoadTask on a new thread, which dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopReceiverAddressAddView;

public final class AddressAddClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView addView;

    public AddressAddClickListener(WeShopReceiverAddressAddView view) {
        this.addView = view;
    }

    @Override
    public final void onClick(View paramView) {
        this.addView.loadingDialog.show();
        new Thread(new AddressLoadTask(this)).start();
    }
}
