/*
 * Fetches the sub-cities of the tapped city and then either opens the next selection level or
 * shows a dialog. A failed status shows its message. A city with sub-cities opens a new
 * BaseActivity for result and passes the accumulated path. A city without sub-cities shows a fixed
 * message. The shared pre-city list on the select view is extended only while the bundle is built
 * and is then trimmed back, so it ends as it started.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityResultRunnable implements Runnable
{
    private CityItemClickListener owner;
    
    CityResultRunnable(final CityItemClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        try {
            // The tapped city is read from the adapter's list at the listener's position, and its
            // id selects the sub-city list.
            final CityListResult result = AlertUtil.loadCityList(WeShopSelectCityView.getActivity(owner.adapter.selectView), ((CityInfo) owner.adapter.cities.get(owner.position)).id);
            if (!result.status.success) {
                new AlertDialog.Builder(WeShopSelectCityView.getActivity(owner.adapter.selectView)).setIcon(2130837662).setTitle(2131165224).setMessage(result.status.message).setNeutralButton(2131165225, new CityLoadErrorListener(this)).show();
            }
            else if (result.hasSubCities) {
                // Open the next level with the chosen city appended to the path
                WeShopSelectCityView.getPreCities(owner.adapter.selectView).add(owner.adapter.cities.get(owner.position));
                final Intent intent = new Intent(WeShopSelectCityView.getActivity(owner.adapter.selectView), BaseActivity.class);
                final Bundle bundle = new Bundle();
                // Putting the path first makes earlier choices lead the next list. For example,
                // with path [A] and tapped city B, the list becomes A, B, then B's sub-cities.
                result.cities.addAll(0, WeShopSelectCityView.getPreCities(owner.adapter.selectView));
                bundle.putSerializable("cityListInfo", result);
                bundle.putInt("level", WeShopSelectCityView.getLevel(owner.adapter.selectView) + 1);
                // A shallow clone is stored so that the removal below leaves the list in the
                // bundle unchanged.
                bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(owner.adapter.selectView).clone());
                // Removes the city added above, which restores the path to [A] in the example.
                WeShopSelectCityView.getPreCities(owner.adapter.selectView).remove(-1 + WeShopSelectCityView.getPreCities(owner.adapter.selectView).size());
                intent.putExtras(bundle);
                final ActionItem actionItem = new ActionItem();
                actionItem.type = 200005;
                intent.putExtra("ActionItem", actionItem);
                WeShopSelectCityView.getActivity(owner.adapter.selectView).startActivityForResult(intent, 60234);
            }
            else {
                new AlertDialog.Builder(WeShopSelectCityView.getActivity(owner.adapter.selectView)).setIcon(2130837662).setTitle(2131165224).setMessage(2131165558).setNeutralButton(2131165225, new NoSubCityListener(this)).show();
            }
            WeShopSelectCityView.getProgressDialog(owner.adapter.selectView).dismiss();
        }
        catch (Exception ex) {
            // The dialog is dismissed here as well, because an exception skips the dismiss inside
            // the try.
            WeShopSelectCityView.getProgressDialog(owner.adapter.selectView).dismiss();
            ex.printStackTrace();
            // The error dialog is shown through runOnUiThread and carries the exception message.
            WeShopSelectCityView.getActivity(owner.adapter.selectView).runOnUiThread(new ResultDialogTask(null,
                    WeShopSelectCityView.getActivity(owner.adapter.selectView), ex.getMessage()));
        }
    }
}
