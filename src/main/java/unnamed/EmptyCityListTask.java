package unnamed;

import cn.ralrotra.client163177.view.WeShopReceiverAddressAddView;

/** Tells the address form that there are no cities to pick from. */
final class EmptyCityListTask implements Runnable {
    private AddressLoadTask task;

    EmptyCityListTask(AddressLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView view = task.clickListener.addView;
        WeShopReceiverAddressAddView.showError(view, WeShopReceiverAddressAddView.getActivity(view),
                WeShopReceiverAddressAddView.getActivity(view).getString(R.string.ws_no_sub_city));
    }
}
