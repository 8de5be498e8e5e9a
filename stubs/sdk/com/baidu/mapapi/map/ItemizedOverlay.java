// Stand-in for the Baidu map SDK's ItemizedOverlay, which no registry serves: markers kept in the map view's
// item list; a tap at a marker's point is passed on as a tap on that marker's index.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class ItemizedOverlay {
    private final Drawable marker;
    private final MapView mapView;

    public ItemizedOverlay(Drawable marker, MapView mapView) {
        this.marker = marker;
        this.mapView = mapView;
    }

    public void addItem(OverlayItem item) {
        if (item != null && !mapView.getOverlayItems().contains(item)) {
            mapView.getOverlayItems().add(item);
        }
    }

    public void removeItem(OverlayItem item) {
        mapView.getOverlayItems().remove(item);
    }

    public OverlayItem getItem(int index) {
        return (OverlayItem) mapView.getOverlayItems().get(index);
    }

    public int size() {
        return mapView.getOverlayItems().size();
    }

    public Drawable getMarker() {
        return marker;
    }

    protected boolean onTap(int index) {
        return false;
    }

    /** A tap on the map: a marker at that point gets it. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        for (int i = 0; i < size(); i++) {
            if (getItem(i).getPoint().equals(point)) {
                return onTap(i);
            }
        }
        return false;
    }
}
