// Stand-in for the Baidu map SDK's MapController, which no registry serves: sets the map view's centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        mapView.zoom = Math.max(3, Math.min(19, zoom));
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
    }

    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    public void enableClick(boolean enable) {
        mapView.clickable = enable;
    }
}
