/*
 * Forwards the outcome of a child city selection started with request code 60234. Code 10000 is
 * passed up with the same intent, code 10001 just closes this screen, and every other result is
 * ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client163177.view.WeShopSelectCityView;

public final class CitySelectResultListener implements ActivityResultCallback {
	
	private WeShopSelectCityView selectView;
	
	public CitySelectResultListener(WeShopSelectCityView selectView) {
		this.selectView = selectView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(requestCode == 60234 && resultCode == 10000) {
			WeShopSelectCityView.getActivity(selectView).setResult(10000, intent);
			WeShopSelectCityView.getActivity(selectView).finish();
		} else if(requestCode == 60234 && resultCode == 10001) {
			WeShopSelectCityView.getActivity(selectView).finish();
		}
	}
}
