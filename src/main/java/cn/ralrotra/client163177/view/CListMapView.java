/*
 * Places the items of a list on a map, fetching up to 50 items of page one on a worker thread and
 * setting up the map on the main thread once items arrive. The view registers for every activity's
 * lifecycle events on the application and acts only on those of its own activity, passing resume,
 * pause and state saving to the map and stopping the location client when the activity is
 * destroyed. Setup, the location button and marker handling are done by helper objects that reach
 * the fields through the static accessors. The map view and popup are static, so a newly built
 * view replaces them for every accessor.
 */
package cn.ralrotra.client163177.view;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.ItemActionHelper;
import unnamed.LoadResult;
import unnamed.LocationToggleListener;
import unnamed.MapInitRunnable;
import unnamed.MapItemOverlay;
import unnamed.MapViewPauser;
import unnamed.MapViewStateRestorer;
import unnamed.ServerConfig;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * The items of a list on a map, each at its coordinates; the first tap on a marker shows its name card, the
 * second opens it. A button toggles "my location": the map centres on the location the app holds. The map
 * keeps its centre and zoom over a pause and when its page is made again.
 */
public class CListMapView extends LinearLayout implements Application.ActivityLifecycleCallbacks {
    /**
     * Static: each constructor replaces it, and initLocation and the static getters use whichever
     * map was built last.
     */
    private static MapView mapView;
    private static View popupView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final ActionItem item;
    private final Button locationButton;
    private final LocationClient locationClient;
    private final MyLocationOverlay compass;
    private LoadResult pageData;
    private MapItemOverlay overlay;
    /**
     * The single marker for the held location; initLocation removes the previous one before adding
     * its replacement.
     */
    private OverlayItem locationItem;
    /**
     * Kept from onActivityPostCreated so the state can be applied again once the items are on the
     * map.
     */
    private Bundle savedState;
    private boolean tracking;
    /**
     * -1 until the helpers set a marker index.
     */
    private int selectedIndex = -1;

    public CListMapView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        locationButton = new Button(activity);
        locationButton.setText(R.string.map_my_location);
        locationButton.setBackgroundResource(R.drawable.map_location_off);
        locationButton.setOnClickListener(new LocationToggleListener(this));
        addView(locationButton, new LinearLayout.LayoutParams(-2, -2));
        mapView = new MapView(activity);
        addView(mapView, new LinearLayout.LayoutParams(-1, 0, 1));
        locationClient = new LocationClient(activity);
        // Added to the map's overlays at once, before any item markers exist.
        compass = new MyLocationOverlay(mapView);
        mapView.getOverlays().add(compass);
        // Registered on the application, so callbacks arrive for every activity; each handler
        // below first compares the activity with its own.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }).start();
    }

    /** The list's first page; its items go on the map when it has any with coordinates. */
    private void load() {
        try {
            // Only page one, at most 50 items; later pages are never fetched for the map.
            final LoadResult result = AlertUtil.fetchList(activity, item, "", "", 1, 50, "");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!result.status.success) {
                        ItemActionHelper.showError(activity, result.status.message, result.status);
                    } else if (result.items.size() == 0) {
                        ItemActionHelper.showError(activity, activity.getString(R.string.map_no_places), result.status);
                    } else {
                        // Set before setup runs, so the result is available through getPageData
                        // while the map is being filled.
                        pageData = result;
                        activity.applyLoadResult(result);
                        new MapInitRunnable(CListMapView.this).run();
                        // A state saved before the items arrived is applied again after setup.
                        if (savedState != null) {
                            new MapViewStateRestorer(CListMapView.this).restoreState(savedState);
                        }
                    }
                }
            });
        } catch (Exception e) {
            AlertUtil.log("map: " + e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ItemActionHelper.showError(activity, activity.getString(R.string.message_load_failed), null);
                }
            });
        }
    }

    /** The location the app holds ("lat,lng"), as a marker the map centres on; none while it has no fix. */
    public static void initLocation(CListMapView v) {
        String[] at = ServerConfig.location.split(",");
        // Anything but exactly one comma, such as an empty location, leaves the map as it is.
        if (at.length != 2) {
            return;
        }
        // Degrees become integer microdegrees: "30.5,114.3" gives GeoPoint(30500000, 114300000),
        // and the cast truncates any further digits.
        GeoPoint point = new GeoPoint((int) (Double.parseDouble(at[0]) * 1E6), (int) (Double.parseDouble(at[1]) * 1E6));
        // The old marker is removed first, so the overlay holds at most one location marker from
        // here on.
        if (v.overlay != null && v.locationItem != null) {
            v.overlay.removeItem(v.locationItem);
        }
        v.locationItem = new OverlayItem(point, v.activity.getString(R.string.map_my_location), "");
        // With no overlay yet the marker is only kept; the map still centres on the point.
        if (v.overlay != null) {
            v.overlay.addItem(v.locationItem);
        }
        mapView.getController().setCenter(point);
        mapView.refresh();
    }

    @Override
    public void onActivityPostCreated(Activity a, Bundle saved) {
        // Only a re-created page brings a saved bundle; a first creation passes null and nothing
        // is restored.
        if (a == activity && saved != null) {
            savedState = saved;
            new MapViewStateRestorer(this).restoreState(saved);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle saved) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (a == activity) {
            mapView.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity a) {
        if (a == activity) {
            new MapViewPauser(this).pause();
        }
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle out) {
        if (a == activity) {
            mapView.onSaveInstanceState(out);
        }
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            // Unregistering stops the application from holding this view after its activity is
            // gone.
            a.getApplication().unregisterActivityLifecycleCallbacks(this);
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    public static Handler getHandler(CListMapView v) {
        return v.handler;
    }

    public static BaseActivity getActivity(CListMapView v) {
        return v.activity;
    }

    public static boolean isTracking(CListMapView v) {
        return v.tracking;
    }

    public static void setTracking(CListMapView v, boolean value) {
        v.tracking = value;
    }

    public static LocationClient getLocationClient(CListMapView v) {
        return v.locationClient;
    }

    public static MyLocationOverlay getCompass(CListMapView v) {
        return v.compass;
    }

    public static Button getLocationButton(CListMapView v) {
        return v.locationButton;
    }

    public static LoadResult getPageData(CListMapView v) {
        return v.pageData;
    }

    public static MapController getController(CListMapView v) {
        return mapView.getController();
    }

    public static MapView getMapView() {
        return mapView;
    }

    public static MapItemOverlay getOverlay(CListMapView v) {
        return v.overlay;
    }

    public static void setOverlay(CListMapView v, MapItemOverlay value) {
        v.overlay = value;
    }

    public static OverlayItem getLocationItem(CListMapView v) {
        return v.locationItem;
    }

    /** The map's markers: the items' in their order, then the location's. */
    public static ArrayList getOverlayItems(CListMapView v) {
        return (ArrayList) mapView.getOverlayItems();
    }

    public static int getSelectedIndex(CListMapView v) {
        return v.selectedIndex;
    }

    public static void setSelectedIndex(CListMapView v, int value) {
        v.selectedIndex = value;
    }

    public static View getPopupView() {
        return popupView;
    }

    public static void setPopupView(View value) {
        popupView = value;
    }

    /** The name card shown over a tapped marker (the popup). */
    public static View getCardView() {
        return popupView;
    }

    /** What places the card on the map. */
    public static ViewManager getWindowManager() {
        // The map view itself is returned as the ViewManager that places the card, so the card is
        // laid out on the map rather than in a separate window.
        return mapView;
    }
}
