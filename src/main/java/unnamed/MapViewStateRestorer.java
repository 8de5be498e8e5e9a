/*
 * Passes a saved-state Bundle to the map view that the static CListMapView.getMapView returns; the
 * constructor keeps no reference to its argument.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client163177.view.CListMapView;

public class MapViewStateRestorer
{
	public MapViewStateRestorer(CListMapView view)
	{
		
	}
	
	public void restoreState(Bundle savedInstanceState)
	{
		CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
	}
}
