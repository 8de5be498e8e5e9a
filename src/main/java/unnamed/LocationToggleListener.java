/*
 * Click handler that posts a location-tracking toggle to the map view's handler rather than
 * switching tracking inside the click callback.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.CListMapView;

public final class LocationToggleListener implements View.OnClickListener
{
	final CListMapView mapView ;
	
	public LocationToggleListener(CListMapView lt)
	{
		mapView = lt;
	}

	@Override
	public final void onClick(View arg0)
	{
		CListMapView.getHandler(mapView).post(new LocationToggleRunnable(this));
	}
}
