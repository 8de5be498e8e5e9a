package unnamed;

import cn.ralrotra.client163177.view.WeShopReceiverAddressAddView;

/** Shows the message of a failed city list load on the address form. */
final class AddressLoadErrorTask implements Runnable {
    private AddressLoadTask task;
    private CityListResult result;

    AddressLoadErrorTask(AddressLoadTask task, CityListResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView view = task.clickListener.addView;
        WeShopReceiverAddressAddView.showError(view, WeShopReceiverAddressAddView.getActivity(view), result.status.message);
    }
}
