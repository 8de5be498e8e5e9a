/*
 * Tests the shop flows (cart, checkout, order submission, payment, the order list and logistics)
 * and provides startApp, tapHome, homeItem, next and dialogText to other test classes. startApp
 * clears ServerConfig.loginStr, so every test registers a new user with its own cart, orders and
 * addresses. Each page is built by next from the intent the previous page started, and results are
 * handed back with receiveResult. The payment answer is chosen by writing the static status field
 * of PayTask through reflection, and the test restores that field afterwards.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StubServer;
import unnamed.ActionItem;
import unnamed.ItemActionHelper;
import unnamed.Section;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class WeShopShopTest {
    private main start;

    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /** The app started; it registers a user of its own on the stand-in (a fresh cart, orders and addresses). */
    static main startApp() throws Exception {
        // A cleared login makes the start register. The wait ends only when the configuration is
        // loaded and a new login is set.
        ServerConfig.loginStr = "";
        main start = StartTest.openApp();
        StartTest.waitFor(() -> main.appConfig != null && !ServerConfig.loginStr.equals(""));
        assertTrue(!ServerConfig.loginStr.equals(""));
        return start;
    }

    @Before
    public void start() throws Exception {
        start = startApp();
    }

    /** Taps the home item of that type, and returns the page it opens. */
    static Activity tapHome(Activity from, int type) throws Exception {
        // Runs the item's action from the given page with null as its third argument. The target
        // page may start only after a server answer, so the test waits for the start to be
        // recorded.
        ItemActionHelper.performAction(from, homeItem(type), null);
        StartTest.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    static ActionItem homeItem(int type) {
        // Walks the home sections in order and returns the first action of that type. If none
        // matches, an AssertionError fails the test with the type.
        for (Object s : main.appConfig.homeModule.sections) {
            for (Object a : ((Section) s).actions) {
                if (((ActionItem) a).type == type) {
                    return (ActionItem) a;
                }
            }
        }
        throw new AssertionError("no home item of type " + type);
    }

    static Activity next(Activity from) {
        // Reading the started intent removes it, so successive calls return successive pages. The
        // intent must name an explicit component, whose class is loaded by name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "" when there is no alert dialog. String.valueOf turns a null message into
        // "null" instead of throwing.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void cartShowsGroupsBadgeAndCheckedTotal() throws Exception {
        Activity cart = tapHome(start, 440);
        ListView list = cart.findViewById(R.id.weshop_cart_listview);
        // The badge is filled separately from the list, so the test waits for both.
        StartTest.waitFor(() -> list.getAdapter() != null && ((TextView) cart.findViewById(R.id.weshop_cart_badge)).length() > 0);
        // Five rows, of which rows 1, 2 and 4 are CheckBox items. The badge reads 6.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("6", ((TextView) cart.findViewById(R.id.weshop_cart_badge)).getText().toString());
        // Checking out with nothing checked only shows a dialog.
        cart.findViewById(R.id.weshop_cart_checkout).performClick();
        android.app.AlertDialog none = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(cart.getString(R.string.ws_cart_none_checked), shadowOf(none).getMessage().toString());
        none.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(() -> !none.isShowing());
        assertFalse(none.isShowing());
        ((android.widget.CheckBox) list.getAdapter().getView(1, null, list)).setChecked(true);
        ((android.widget.CheckBox) list.getAdapter().getView(4, null, list)).setChecked(true);
        // Checking rows 1 and 4 updates the total at once, with two decimals.
        assertEquals("106.70", ((TextView) cart.findViewById(R.id.weshop_cart_total)).getText().toString());
    }

    @Test
    public void cartLoadFailureOffersRetry() throws Exception {
        String session = ServerConfig.loginStr;
        // An unknown login makes the cart's load fail with the login dialog.
        ServerConfig.loginStr = "expired";
        ItemActionHelper.performAction(start, homeItem(440), null);
        StartTest.waitFor(() -> dialogText().equals("Please log in first."));
        assertEquals("Please log in first.", dialogText());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ServerConfig.loginStr = session;
        Activity cart = tapHome(start, 440);
        ListView list = cart.findViewById(R.id.weshop_cart_listview);
        StartTest.waitFor(() -> list.getAdapter() != null);
        ((android.widget.CheckBox) list.getAdapter().getView(1, null, list)).setChecked(true);
        cart.findViewById(R.id.weshop_cart_checkout).performClick();
        StartTest.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        ServerConfig.loginStr = "expired";
        // Returning from the checkout page with result 0 while the login is unknown makes the cart
        // reload and fail. The failure dialog offers a retry on its neutral button.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, 0, null);
        StartTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please log in first.", dialogText());
        ServerConfig.loginStr = session;
        // The adapter is cleared so the wait below sees the retry's own reload.
        list.setAdapter(null);
        retry.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        StartTest.waitFor(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void submitOrderThenPayAnswersUnpaidUnlessPaid() throws Exception {
        Activity cart = tapHome(start, 440);
        ListView list = cart.findViewById(R.id.weshop_cart_listview);
        StartTest.waitFor(() -> list.getAdapter() != null);
        ((android.widget.CheckBox) list.getAdapter().getView(2, null, list)).setChecked(true);
        cart.findViewById(R.id.weshop_cart_checkout).performClick();
        StartTest.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Activity submit = next(cart);
        // Row 2 alone is one item at 12.00. The receiver shown is the seeded address of Li Lei.
        assertEquals("1 items, total 12.00", ((TextView) submit.findViewById(R.id.ws_order_total)).getText().toString());
        assertTrue(((TextView) submit.findViewById(R.id.ws_order_receiver)).getText().toString().contains("Li Lei"));
        submit.findViewById(R.id.ws_order_submit).performClick();
        StartTest.waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Activity pay = next(submit);
        ListView ways = pay.findViewById(R.id.ws_pay_list);
        StartTest.waitFor(() -> ways.getAdapter() != null);
        assertTrue(((TextView) pay.findViewById(R.id.ws_pay_summary)).getText().toString().contains("12.00"));
        // Row 0 is tapped with no view. With the status field at its default, the call page shows
        // the alpay_error_6001 message.
        ways.performItemClick(null, 0, 0);
        Activity call = next(pay);
        StartTest.waitFor(() -> dialogText().equals(call.getString(R.string.alpay_error_6001)));
        assertEquals(call.getString(R.string.alpay_error_6001), dialogText());

        // status is a static field, so it is set through reflection to "9000" for the second
        // attempt. The finally block puts "6001" back, so later tests see the default answer
        // again.
        java.lang.reflect.Field status = com.alipay.sdk.app.PayTask.class.getDeclaredField("status");
        status.setAccessible(true);
        status.set(null, "9000");
        try {
            ways.performItemClick(null, 0, 0);
            Activity paid = next(pay);
            StartTest.waitFor(() -> dialogText().endsWith("is paid: 12.00"));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StartTest.waitFor(paid::isFinishing);
            // The paid page's result is handed back to the pay page. The pay page then shows the
            // finish text and sets its own result 60235.
            shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent,
                    shadowOf(paid).getResultCode(), null);
        } finally {
            status.set(null, "6001");
        }
        assertTrue(((TextView) pay.findViewById(R.id.ws_finish_text)).getText().toString().contains("12.00"));
        assertEquals(60235, shadowOf(pay).getResultCode());
        pay.findViewById(R.id.ws_finish_orders).performClick();
        StartTest.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Activity ordersPage = next(pay);
        StartTest.waitFor(() -> ordersPage.findViewById(R.id.ws_order_list) != null);
        ListView orders = ordersPage.findViewById(R.id.ws_order_list);
        // The pay page's TID extra, with default 0, must begin the first order row.
        String tid = pay.getIntent().getLongExtra("TID", 0) + "";
        assertTrue(orders.getAdapter().getItem(0).toString().startsWith("No. " + tid));
    }

    @Test
    public void myOrdersPageByScrollingAndLogisticsShowSteps() throws Exception {
        Activity page = tapHome(start, 232);
        StartTest.waitFor(() -> page.findViewById(R.id.ws_order_list) != null);
        ListView orders = page.findViewById(R.id.ws_order_list);
        StartTest.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() > 1);
        // A first page of 20 orders plus the footer row.
        assertEquals(20 + 1, orders.getAdapter().getCount()); // a page of 20 and the footer
        // Scrolls one list height per step and advances the looper by 100 ms so the scroll
        // listener runs. It stops once position 20, the footer, is visible, or after 20 steps.
        for (int i = 0; i < 20 && orders.getLastVisiblePosition() < 20; i++) { // scroll to the end
            orders.scrollListBy(orders.getHeight());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        StartTest.waitFor(() -> orders.getAdapter().getCount() > 20 + 1);
        // The second page adds 6 orders.
        assertEquals(26 + 1, orders.getAdapter().getCount());

        // The first order has two packages. The first package lists 4 steps, and the second has no
        // tracking and shows a dialog.
        orders.performItemClick(null, 0, 0);
        Activity logistics = next(page);
        StartTest.waitFor(() -> logistics.findViewById(R.id.ws_logistic_packages) != null);
        android.view.ViewGroup packages = logistics.findViewById(R.id.ws_logistic_packages);
        assertEquals(2, packages.getChildCount());
        packages.getChildAt(0).performClick();
        ListView steps = logistics.findViewById(R.id.ws_logistic_steps);
        StartTest.waitFor(() -> steps.getAdapter().getCount() > 0);
        assertEquals(4, steps.getAdapter().getCount());
        assertEquals("Out for delivery", ((unnamed.LogisticItem) steps.getAdapter().getItem(0)).text);
        assertTrue(((TextView) logistics.findViewById(R.id.ws_logistic_summary)).getText().toString().startsWith("On its way"));
        packages.getChildAt(1).performClick();
        StartTest.waitFor(() -> dialogText().startsWith("No tracking"));
        assertEquals("No tracking information for this package yet.", dialogText());
    }

    @Test
    public void logisticsStepsAreLabelledByTheirDate() throws Exception {
        Activity page = tapHome(start, 232);
        StartTest.waitFor(() -> page.findViewById(R.id.ws_order_list) != null);
        ListView orders = page.findViewById(R.id.ws_order_list);
        StartTest.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() > 1);
        orders.performItemClick(null, 1, 1); // the second order has one package, its steps dated from today back
        Activity logistics = next(page);
        StartTest.waitFor(() -> logistics.findViewById(R.id.ws_logistic_packages) != null);
        ((android.view.ViewGroup) logistics.findViewById(R.id.ws_logistic_packages)).getChildAt(0).performClick();
        ListView steps = logistics.findViewById(R.id.ws_logistic_steps);
        StartTest.waitFor(() -> steps.getAdapter().getCount() > 0);
        // Labels are built from today's date, so the test holds on any day. Steps 0 and 1 day back
        // read Today and Yesterday, and steps 7 days back are shown as MM-dd.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -7);
        String weekAgo = new java.text.SimpleDateFormat("MM-dd").format(day.getTime());
        // The calendar is changed in place, so this second add puts the date eight days back.
        day.add(java.util.Calendar.DAY_OF_MONTH, -1);
        String[] labels = {"Today", "Yesterday", weekAgo, new java.text.SimpleDateFormat("MM-dd").format(day.getTime()),
                "03-12", "03-05"}; // the last two: a week apart, on the same weekday
        assertEquals(labels.length, steps.getAdapter().getCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((unnamed.LogisticItem) steps.getAdapter().getItem(i)).dayLabel);
        }
    }
}
