/*
 * Flips the map view's tracking flag and then brings the location client, compass and button in
 * line with it. Turning tracking on starts the client, reinitialises location, requests a fix,
 * enables the compass and swaps the button background. Turning it off stops the client and
 * disables the compass.
 */
package unnamed;

import cn.ralrotra.client163177.view.CListMapView;

final class LocationToggleRunnable implements Runnable
{
	private LocationToggleListener owner;
	
	LocationToggleRunnable(LocationToggleListener lt)
	{
		owner = lt;
	}

	@Override
	public final void run()
	{
		// Inverse Tracking State
		CListMapView.setTracking(owner.mapView, !CListMapView.isTracking(owner.mapView));
		
		if(CListMapView.isTracking(owner.mapView))
		{
			// Checking isStarted stops the client being started twice when it is already running.
			if(!CListMapView.getLocationClient(owner.mapView).isStarted())
			{
				CListMapView.getLocationClient(owner.mapView).start();
			}
			
			CListMapView.initLocation(owner.mapView);
			CListMapView.getLocationClient(owner.mapView).requestLocation();
			CListMapView.getCompass(owner.mapView).enableCompass();
			CListMapView.getLocationButton(owner.mapView).setBackgroundResource(2130837774);
		}
		else
		{
			// The client is stopped only if it is running, which mirrors the start check above.
			if(CListMapView.getLocationClient(owner.mapView).isStarted())
			{
				CListMapView.getLocationClient(owner.mapView).stop();
			}
			
			CListMapView.getCompass(owner.mapView).disableCompass();
			CListMapView.getLocationButton(owner.mapView).setBackgroundResource(2130837773);
		}
	}
}
