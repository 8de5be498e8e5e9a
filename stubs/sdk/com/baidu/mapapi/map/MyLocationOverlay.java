// Stand-in for the Baidu map SDK's MyLocationOverlay, which no registry serves: only whether its compass is on.
package com.baidu.mapapi.map;

public class MyLocationOverlay {
    private boolean compass;

    public MyLocationOverlay(MapView mapView) {
    }

    public void enableCompass() {
        compass = true;
    }

    public void disableCompass() {
        compass = false;
    }

    public boolean isCompassEnabled() {
        return compass;
    }
}
