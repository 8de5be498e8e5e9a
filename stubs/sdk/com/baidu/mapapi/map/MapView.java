// Stand-in for the Baidu map SDK's MapView, which no registry serves: a plain view that holds its overlays,
// their items, its centre and zoom, and views placed at points; it draws no tiles. Its centre and zoom are
// kept in the saved state.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapView extends ViewGroup {
    GeoPoint center;
    int zoom = 12;
    boolean clickable;
    private boolean zoomControls;
    private boolean paused;
    private final List overlays = new ArrayList();
    private final List overlayItems = new ArrayList();
    private final MapController controller = new MapController(this);

    public MapView(Context context) {
        super(context);
    }

    public MapController getController() {
        return controller;
    }

    public List getOverlays() {
        return overlays;
    }

    /** The markers of all its overlays. */
    public List getOverlayItems() {
        return overlayItems;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void setBuiltInZoomControls(boolean on) {
        zoomControls = on;
    }

    public boolean isPaused() {
        return paused;
    }

    public void refresh() {
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onSaveInstanceState(Bundle out) {
        if (center != null) {
            out.putIntArray("map_center", new int[]{center.getLatitudeE6(), center.getLongitudeE6()});
        }
        out.putInt("map_zoom", zoom);
    }

    public void onRestoreInstanceState(Bundle in) {
        if (in == null) {
            return;
        }
        int[] c = in.getIntArray("map_center");
        if (c != null) {
            center = new GeoPoint(c[0], c[1]);
        }
        zoom = in.getInt("map_zoom", zoom);
    }

    /** A tap at a point, passed to the overlays from the top one down. */
    public boolean tap(GeoPoint point) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof ItemizedOverlay && ((ItemizedOverlay) overlays.get(i)).onTap(point, this)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(widthSpec, heightSpec);
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, 51);
    }

    /** A view placed at a point of the map (none: at the view's corner), aligned by the given gravity. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public GeoPoint point;
        public int align;

        public LayoutParams(int width, int height, GeoPoint point, int align) {
            super(width, height);
            this.point = point;
            this.align = align;
        }
    }
}
