/*
 * Tests the receiver-address screens: choosing an address for an order, adding one through a
 * region chooser three levels deep, and editing one and making it the default. Before each test
 * the app starts with a user of its own, the list page is opened from home item type 470, and the
 * test waits for its adapter. Results pass between pages through returnResult, which hands a
 * finished page's result code and intent back to the page that started it.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class WeShopAddressTest {
    /**
     * The receiver list page, built afresh before each test.
     */
    private Activity mgt;
    private ListView list;

    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /** From the app's start, with a user of its own, the receiver list (two seeded addresses). */
    @Before
    public void openList() throws Exception {
        Activity start = WeShopShopTest.startApp();
        mgt = WeShopShopTest.tapHome(start, 470);
        list = mgt.findViewById(R.id.ws_receiver_list);
        // The adapter is set only once the server has answered.
        StartTest.waitFor(() -> list.getAdapter() != null);
    }

    private View row(int position) {
        // Builds a fresh row each call, with no recycled view, so it shows the adapter's current
        // data.
        return list.getAdapter().getView(position, null, list);
    }

    /** Hands the finished page's result back to the page that started it. */
    private static void returnResult(Activity from, Activity to) throws Exception {
        StartTest.waitFor(from::isFinishing);
        // The request intent comes from the starting page's record of startActivityForResult, so
        // it matches what that page sent. Reading it removes it, so the next call sees the
        // following start.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void selectReceiverForOrder() throws Exception {
        assertEquals(2, list.getAdapter().getCount());
        // Tapping the info area of row 1, the second seeded address, chooses it for the order. The
        // detail test below taps the row's button instead, which opens the detail page.
        row(1).findViewById(R.id.select_city_info).performClick();
        assertEquals(10002, shadowOf(mgt).getResultCode());
        ReceiverInfo chosen = (ReceiverInfo) shadowOf(mgt).getResultIntent().getSerializableExtra("ReceiverInfo");
        assertEquals("Jiangsu Nanjing Xuanwu 20 Bell Street", chosen.fullAddress);
    }

    @Test
    public void addAddressPickingRegionLevelByLevel() throws Exception {
        mgt.findViewById(R.id.ws_receiver_add).performClick();
        Activity add = WeShopShopTest.next(mgt);
        // Saving an empty form is refused with a toast asking for the region first.
        add.findViewById(R.id.ws_addr_save).performClick();
        assertEquals(add.getString(R.string.ws_must_choose_region), ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.ws_addr_region).performClick();
        // The chooser is not started by the click at once, so the test waits until its start is
        // recorded.
        StartTest.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Activity provinces = WeShopShopTest.next(add);
        View province = ((ListView) provinces.findViewById(R.id.ws_city_list)).getAdapter().getView(0, null, null);
        // The row background must be a ColorDrawable. Its colour is compared with the text colour
        // so the two differ.
        assertNotEquals(((android.graphics.drawable.ColorDrawable) province.getBackground()).getColor(), // readable
                ((TextView) province.findViewById(R.id.activity_item_name)).getCurrentTextColor());
        // Provinces list 2 rows, and row 0 leads to a city level of 3 rows. Its row 1 leads to a
        // district level of 4 rows, whose row 3 is tapped.
        Activity cities = pick(provinces, 0, 2);
        Activity districts = pick(cities, 1, 3);
        ListView rows = districts.findViewById(R.id.ws_city_list);
        assertEquals(4, rows.getAdapter().getCount());
        rows.getAdapter().getView(3, null, rows).performClick();
        // Results unwind in reverse, from districts to cities to provinces to the add page. Each
        // step waits for the page to finish after it has passed on the choice.
        returnResult(districts, cities);
        returnResult(cities, provinces);
        returnResult(provinces, add);

        ((EditText) add.findViewById(R.id.ws_addr_address)).setText("1 River Lane");
        add.findViewById(R.id.ws_addr_save).performClick();
        // With the region and street set, the receiver's details are the next thing required.
        assertEquals(add.getString(R.string.ws_must_set_receiver), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ws_addr_name)).setText("Wang Fang");
        ((EditText) add.findViewById(R.id.ws_addr_mobile)).setText("13700000003");
        ((EditText) add.findViewById(R.id.ws_addr_postcode)).setText("310052");
        add.findViewById(R.id.ws_addr_save).performClick();
        returnResult(add, mgt);
        // Returning the saved address makes the list reload from the server. The new address is
        // the third row.
        StartTest.waitFor(() -> list.getAdapter().getCount() == 3);
        // The shown address joins province, city, district and street.
        assertEquals("Zhejiang Hangzhou Binjiang 1 River Lane",
                ((TextView) row(2).findViewById(R.id.address_name)).getText().toString());
    }

    @Test
    public void aRegionWithoutSubRegionsSaysSo() throws Exception {
        mgt.findViewById(R.id.ws_receiver_add).performClick();
        Activity add = WeShopShopTest.next(mgt);
        add.findViewById(R.id.ws_addr_region).performClick();
        StartTest.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        // Row 1 of the two provinces leads to a city level of 4 rows. Its row 3 has no
        // sub-regions, so tapping it shows a dialog instead of opening a level.
        Activity cities = pick(WeShopShopTest.next(add), 1, 2);
        ListView rows = cities.findViewById(R.id.ws_city_list);
        assertEquals(4, rows.getAdapter().getCount());
        rows.getAdapter().getView(3, null, rows).performClick();
        // dialogText gives "" until a dialog exists, so the test waits for the exact text.
        StartTest.waitFor(() -> WeShopShopTest.dialogText().equals(cities.getString(R.string.ws_no_sub_city)));
        assertEquals(cities.getString(R.string.ws_no_sub_city), WeShopShopTest.dialogText());
    }

    /** Taps a row of one level of the region choice; the next level lists the path, then the sub-regions. */
    private static Activity pick(Activity level, int position, int count) throws Exception {
        ListView rows = level.findViewById(R.id.ws_city_list);
        // Counts the rows before the tap, so each level is checked to show the path followed by
        // its sub-regions.
        assertEquals(count, rows.getAdapter().getCount());
        rows.getAdapter().getView(position, null, rows).performClick();
        StartTest.waitFor(() -> shadowOf(level).peekNextStartedActivity() != null);
        return WeShopShopTest.next(level);
    }

    @Test
    public void detailEditsAndSavesAsDefault() throws Exception {
        // Tapping the button of row 1 opens the detail page instead of choosing the address.
        row(1).findViewById(R.id.select_city_button).performClick();
        Activity detail = WeShopShopTest.next(mgt);
        assertEquals("Han Mei", ((TextView) detail.findViewById(R.id.ws_detail_name)).getText().toString());
        detail.findViewById(R.id.ws_detail_edit).performClick();
        Activity edit = WeShopShopTest.next(detail);
        ((EditText) edit.findViewById(R.id.ws_addr_name)).setText("Han Meimei");
        ((EditText) edit.findViewById(R.id.ws_addr_mobile)).setText("12-34");
        edit.findViewById(R.id.ws_addr_save).performClick();
        StartTest.waitFor(() -> WeShopShopTest.dialogText().startsWith("The mobile"));
        assertEquals("The mobile number must be 6 to 15 digits.", WeShopShopTest.dialogText());
        ((EditText) edit.findViewById(R.id.ws_addr_mobile)).setText("13900000009");
        edit.findViewById(R.id.ws_addr_save).performClick();
        // The detail page takes the edit's result and shows the new name without reloading.
        returnResult(edit, detail);
        assertEquals("Han Meimei", ((TextView) detail.findViewById(R.id.ws_detail_name)).getText().toString());

        detail.findViewById(R.id.ws_detail_save).performClick();
        returnResult(detail, mgt);
        // The list comes back from the server: (under Robolectric the extras share the receiver object, so
        // row 1 may show its tag before the reload) both tags are waited for.
        StartTest.waitFor(() -> row(1).findViewById(R.id.default_tag).getVisibility() == View.VISIBLE
                && row(0).findViewById(R.id.default_tag).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(0).findViewById(R.id.default_tag).getVisibility());
        assertTrue(((TextView) row(1).findViewById(R.id.receiver_name)).getText().toString().equals("Han Meimei"));
    }
}
