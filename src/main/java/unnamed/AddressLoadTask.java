/*
 * Loads the city list at level 1 off the UI thread and picks one of three outcomes. A failed load
 * posts LoadErrorTask. A list with children opens BaseActivity for a result with that list. An
 * empty list posts EmptyCityListTask.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.WeShopReceiverAddressAddView;

final class AddressLoadTask implements Runnable {
    final AddressAddClickListener clickListener;

    AddressLoadTask(AddressAddClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        try {
            CityListResult result = AlertUtil.loadCityList(
                    WeShopReceiverAddressAddView.getActivity(this.clickListener.addView), 1);
            if (!result.status.success) {
                WeShopReceiverAddressAddView.getHandler(this.clickListener.addView).post(
                        new AddressLoadErrorTask(this, result));
            } else if (result.hasSubCities) {
                // The list travels as a Serializable under "cityListInfo" with level 0, and an
                // ActionItem with code 200005 goes along as "ActionItem". Request code 60234 is
                // the same value PersonalCenterResultListener checks.
                Intent intent = new Intent(
                        WeShopReceiverAddressAddView.getActivity(this.clickListener.addView),
                        BaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cityListInfo", result);
                bundle.putInt("level", 0);
                intent.putExtras(bundle);

                ActionItem actionItem = new ActionItem();
                actionItem.type = 200005;
                intent.putExtra("ActionItem", actionItem);
                WeShopReceiverAddressAddView.getActivity(this.clickListener.addView).startActivityForResult(intent, 60234);
            } else {
                WeShopReceiverAddressAddView.getHandler(this.clickListener.addView).post(
                        new EmptyCityListTask(this));
            }
            // The dialog is dismissed both here and in the catch below, so a load that throws does
            // not leave it showing.
            this.clickListener.addView.loadingDialog.dismiss();
        } catch (Exception e) {
            this.clickListener.addView.loadingDialog.dismiss();
            e.printStackTrace();
            WeShopReceiverAddressAddView.getHandler(this.clickListener.addView).post(new ResultDialogTask(null,
                    WeShopReceiverAddressAddView.getActivity(this.clickListener.addView), e.getMessage()));
        }
    }
}
