/*
 * Robolectric tests for the places map page: which places become markers, where the map centres,
 * the card shown on a first tap and the page opened on a second, the my-location toggle, map state
 * across pause and recreate, and the map key error path. Pages are opened through ListsTest's
 * helpers, and map() waits for the overlay before anything is read. The map view and the card view
 * come from static accessors on CListMapView that take no page argument, and positions are
 * compared as GeoPoint values in microdegrees.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import cn.ralrotra.client163177.view.CListMapView;
import stub.StubServer;
import unnamed.ContentItem;
import unnamed.MapErrorListener;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /**
     * Finds the view breadth-first, then waits until its overlay is set; the tests read markers
     * only after that.
     */
    static CListMapView map(Activity page) throws InterruptedException {
        CListMapView v = ListsTest.body(page, CListMapView.class);
        StartTest.waitFor(() -> CListMapView.getOverlay(v) != null);
        return v;
    }

    /**
     * getMapView takes no page argument, and i indexes overlay items, which differ from place
     * indexes when a place has no marker.
     */
    static GeoPoint point(int i) {
        return ((OverlayItem) CListMapView.getMapView().getOverlayItems().get(i)).getPoint();
    }

    @Test
    public void itemsOnMapAndTheirCard() throws Exception {
        Activity page = ListsTest.open("Places");
        CListMapView v = map(page);
        MapView mapView = CListMapView.getMapView();
        // six places, one without coordinates (the second): five markers, each opening its own place
        assertEquals(6, CListMapView.getPageData(v).items.size());
        assertEquals(5, mapView.getOverlayItems().size());
        // GeoPoint holds latitude and longitude in millionths of a degree, so 39928000 is 39.928
        // degrees.
        assertEquals(new GeoPoint(39928000, 116389000), point(1));
        // Centre and zoom level 14 are checked before any tap, as the page sets them on load.
        assertEquals(new GeoPoint(39915000, 116404000), mapView.getMapCenter());
        assertEquals(14, mapView.getZoomLevel());
        // first tap: the name card over the marker
        mapView.tap(point(1));
        assertEquals(View.VISIBLE, CListMapView.getCardView().getVisibility());
        assertEquals("Cedar Books", ((TextView) CListMapView.getCardView().findViewById(R.id.map_card_name)).getText().toString());
        assertEquals(point(1), ((MapView.LayoutParams) CListMapView.getCardView().getLayoutParams()).point);
        // second tap: its card page
        mapView.tap(point(1));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(MapCardActivity.class.getName(), intent.getComponent().getClassName());
        // The card page is built from the recorded intent and filled asynchronously, hence the
        // wait on its content container.
        MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, intent).setup().get();
        StartTest.waitFor(() -> MapCardActivity.getContentContainer(card).getChildCount() > 0);
        assertEquals("Cedar Books", MapCardActivity.getTitleView(card).getText().toString());
        assertEquals("5 Drum Tower Ln", MapCardActivity.getAddressView(card).getText().toString());
        assertEquals("Category: Books", ((TextView) MapCardActivity.getContentContainer(card).getChildAt(0)).getText().toString());
        // The phone button dials rather than calls: ACTION_DIAL with a tel: URI holding the
        // place's number.
        MapCardActivity.getPhoneButton(card).performClick();
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01065550102", dial.getData().toString());
        // Another marker: the first tap moves the card to Amber Hall, and the second starts a page
        // carrying the place in the "mapitem" extra.
        mapView.tap(point(3));
        assertEquals("Amber Hall", ((TextView) CListMapView.getCardView().findViewById(R.id.map_card_name)).getText().toString());
        mapView.tap(point(3));
        assertEquals("Amber Hall", ((ContentItem.Place) shadowOf(page).getNextStartedActivity().getSerializableExtra("mapitem")).name);
    }

    @Test
    public void firstPlaceWithoutCoordinates() throws Exception {
        // The places about books: the stall, which has no coordinates, then Cedar Books.
        Intent intent = ListsTest.intent("Places");
        unnamed.ActionItem item = (unnamed.ActionItem) intent.getSerializableExtra("ActionItem");
        // The item's parameters are replaced before the page is built, so the places request
        // filters by keyword.
        item.actionParam = "Keyword=book";
        CListMapView v = map(Robolectric.buildActivity(BaseActivity.class, intent.putExtra("ActionItem", item)).setup().get());
        assertEquals(2, CListMapView.getPageData(v).items.size());
        assertEquals(1, CListMapView.getMapView().getOverlayItems().size());
        // Two places but only one marker: the centre falls on the first place that has
        // coordinates, Cedar Books, not on the first place.
        assertEquals(new GeoPoint(39928000, 116389000), CListMapView.getMapView().getMapCenter());
    }

    @Test
    public void myLocationToggles() throws Exception {
        // Both location permissions are granted before the page starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity page = ListsTest.open("Places");
        // the system's fix reaches main
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.95);
        fix.setLongitude(116.3);
        // The shadow LocationManager stores this fix as the last known location and passes it to
        // registered listeners, before the map page exists.
        shadowOf((LocationManager) page.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        CListMapView v = map(page);
        CListMapView.getLocationButton(v).performClick();
        // Tracking is switched on asynchronously, hence the wait.
        StartTest.waitFor(() -> CListMapView.isTracking(v));
        assertTrue(CListMapView.getLocationClient(v).isStarted());
        assertTrue(CListMapView.getCompass(v).isCompassEnabled());
        // 39.95 and 116.3 degrees become 39950000 and 116300000.
        assertEquals(new GeoPoint(39950000, 116300000), CListMapView.getMapView().getMapCenter());
        // Five place markers plus one for the location, at index 5.
        assertEquals(6, CListMapView.getMapView().getOverlayItems().size());
        // the location's marker shows its own name and opens no place
        CListMapView.getMapView().tap(point(5));
        CListMapView.getMapView().tap(point(5));
        assertEquals("My location", ((TextView) CListMapView.getCardView().findViewById(R.id.map_card_name)).getText().toString());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        // A second press stops tracking, the location client and the compass.
        CListMapView.getLocationButton(v).performClick();
        StartTest.waitFor(() -> !CListMapView.isTracking(v));
        assertFalse(CListMapView.getLocationClient(v).isStarted());
        assertFalse(CListMapView.getCompass(v).isCompassEnabled());
    }

    @Test
    public void mapKeepsStateOverPauseAndRestore() throws Exception {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class,
                ListsTest.intent("Places")).setup();
        map(controller.get());
        // Zoom and centre are moved away from their load values, so the values seen after the
        // recreate can only come from saved state.
        CListMapView.getMapView().getController().setZoom(16);
        CListMapView.getMapView().getController().setCenter(point(3));
        // Pausing and resuming the activity reach the map view's own paused state.
        controller.pause();
        assertTrue(CListMapView.getMapView().isPaused());
        controller.resume();
        assertFalse(CListMapView.getMapView().isPaused());
        // recreate destroys the activity and builds a new one from saved instance state, so the
        // map is looked up again.
        controller.recreate();
        map(controller.get());
        assertEquals(16, CListMapView.getMapView().getZoomLevel());
        // 39904000, 116421000 is point(3), the centre set before the recreate.
        assertEquals(new GeoPoint(39904000, 116421000), CListMapView.getMapView().getMapCenter());
    }

    @Test
    public void refusedMapKeyIsShown() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.keyAuthorized);
        // Initialising with this key reports through MapErrorListener, which sets keyAuthorized to
        // false and shows a toast.
        new BMapManager(app).init("", new MapErrorListener());
        assertFalse(app.keyAuthorized);
        assertEquals("The map could not connect or its key was refused.", ShadowToast.getTextOfLatestToast());
    }
}
