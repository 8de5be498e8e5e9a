/*
 * Handles a tap on a row of the city list by comparing the row index with the current selection
 * level. Rows at or past the level either load the next level in the background or finish the
 * selection. Rows below the level close the screen. The result codes 10000 and 10001 set here are
 * the ones CitySelectResultListener forwards.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ralrotra.client163177.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener {
	
	/**
	 * Supplies the selection view and the row's city list; the same adapter also builds the rows.
	 */
	final CityListAdapter adapter;
	
	/**
	 * Index of the tapped row, fixed when the row was bound in CityListAdapter.getView.
	 */
	final int position;
	
	CityItemClickListener(CityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		WeShopSelectCityView.getProgressDialog(adapter.selectView).show();
		// Below level 2 a choice loads the next level in the background, which closes the dialog
		// when done. At level 2 it completes the selection.
		if(position >= WeShopSelectCityView.getLevel(adapter.selectView)) {
			if(WeShopSelectCityView.getLevel(adapter.selectView) < 2) {
				AlertUtil.runInBackground(new CityResultRunnable(this));
				// Returning here skips the dismiss at the end of the method, so the background job
				// must dismiss the dialog.
				return;
			} else {
				// Adds the chosen city to the cities already picked and returns them all as
				// "preCity" with code 10000. Example: level 2, position 3 adds cities.get(3).
				WeShopSelectCityView.getPreCities(adapter.selectView).add(adapter.cities.get(position));
				Intent localIntent = new Intent();
				Bundle localBundle = new Bundle();
				localBundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.selectView));
				localIntent.putExtras(localBundle);
				WeShopSelectCityView.getActivity(adapter.selectView).setResult(10000, localIntent);
				WeShopSelectCityView.getActivity(adapter.selectView).finish();
			}
		} else if(position != 1) {
			// Only row 0 sets a result, and only at level 2 (10001). Rows below the level other
			// than 0 and 1 do nothing but dismiss.
			if(position == 0) {
				if(WeShopSelectCityView.getLevel(adapter.selectView) == 2) {
					WeShopSelectCityView.getActivity(adapter.selectView).setResult(10001);
				}
				WeShopSelectCityView.getActivity(adapter.selectView).finish();
			}
		} else {
			WeShopSelectCityView.getActivity(adapter.selectView).finish();
		}
		WeShopSelectCityView.getProgressDialog(adapter.selectView).dismiss();
	}
}
