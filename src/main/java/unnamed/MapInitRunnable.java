package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import cn.ralrotra.client163177.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/* Map Loading Runnable Class */
public final class MapInitRunnable implements Runnable {
	private CListMapView mapView;

	public MapInitRunnable(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void run() {
    // Coordinates come as decimal-degree strings on the first page item that has them (the overlay
    // leaves out items without). They are scaled to the integer microdegrees GeoPoint takes, e.g.
    // "39.9" becomes 39900000, and the cast truncates. Non-numeric text throws here.
    GeoPoint geoPoint = null;
    for (int i = 0; geoPoint == null && i < CListMapView.getPageData(mapView).items.size(); i++) {
      ContentItem.Place place = ((ContentItem) CListMapView.getPageData(mapView).items.get(i)).extra.location;
      if (!place.latitude.equals("") && !place.longitude.equals("")) {
        geoPoint = new GeoPoint((int) (Double.parseDouble(place.latitude) * 1E6), (int) (Double.parseDouble(place.longitude) * 1E6));
      }
    }
		
    CListMapView.getController(mapView).setZoom(14);
    if (geoPoint != null) {
      CListMapView.getController(mapView).setCenter(geoPoint);
    }
    CListMapView.getController(mapView).enableClick(true);
    CListMapView.getMapView().setBuiltInZoomControls(true);

		Drawable drawable = mapView.getResources().getDrawable(2130837777);
		// A Drawable has empty bounds until they are set. This gives it its intrinsic size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		CListMapView.setOverlay(mapView, new MapItemOverlay(mapView, drawable, CListMapView
				.getPageData(mapView).items, CListMapView.getMapView()));

		// The overlay is added to the map before the location item is added to it. The map is
		// refreshed after both.
		CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(mapView));
		CListMapView.getOverlay(mapView).addItem(CListMapView.getLocationItem(mapView));

		// Add Map Refresh Here
		CListMapView.getMapView().refresh();

		CListMapView.setPopupView(CListMapView.getActivity(mapView).getLayoutInflater().inflate(2130903105, null));

		MapView.LayoutParams geoLP = new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
				51);

		CListMapView.getMapView().addView(CListMapView.getPopupView(), geoLP);
		// The popup is attached to the map here but starts hidden.
		CListMapView.getPopupView().setVisibility(View.GONE);
	}
}
