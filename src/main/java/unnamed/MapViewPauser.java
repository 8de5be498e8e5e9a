/*
 * Pauses the shared map view that the static CListMapView.getMapView returns; the constructor
 * argument is not stored.
 */
package unnamed;

import cn.ralrotra.client163177.view.CListMapView;

public class MapViewPauser
{
	public MapViewPauser(CListMapView view)
	{
		
	}
	
	public void pause()
	{
		CListMapView.getMapView().onPause();
	}
}
