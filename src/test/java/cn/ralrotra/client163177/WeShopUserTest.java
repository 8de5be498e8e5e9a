/*
 * Drives the WeShop user screens end to end under Robolectric against the local StubServer. Each
 * test starts the app, waits for its configuration, opens a screen by performing an ActionItem of
 * a given type, and builds the activity that tap started. The helpers chain: start() opens the
 * app, open() finds or makes the item and performs it, next() builds the started activity from the
 * intent Robolectric recorded, and body()/find() dig the screen's view out of the window. login()
 * composes them into a phone login that reads the sent code from WeShopUserRoutes. Tests share the
 * static MyApplication.user and main.appConfig, so several clear the user before starting.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client163177.view.WeShopFriendDynamicView;
import cn.ralrotra.client163177.view.WeShopLoginView;
import cn.ralrotra.client163177.view.WeShopPersonalCenterView;
import cn.ralrotra.client163177.view.WeShopUserInfoView;
import stub.StubServer;
import stub.WeShopUserRoutes;
import unnamed.ActionItem;
import unnamed.Section;

@RunWith(RobolectricTestRunner.class)
public class WeShopUserTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /**
     * Opens the app and blocks until the configuration has loaded, because open() reads
     * main.appConfig.homeModule straight away.
     */
    static main start() throws Exception {
        main activity = StartTest.openApp();
        StartTest.waitFor(() -> main.appConfig != null);
        return activity;
    }

    /** The home module's item of that type, opened as a tap on it opens it. */
    static BaseActivity open(Activity from, int type, String param) {
        ActionItem item = null;
        // Scans every action of every home section, and the last item whose type matches wins, so
        // a later duplicate overrides an earlier one.
        for (Object s : main.appConfig.homeModule.sections) {
            for (Object a : ((Section) s).actions) {
                if (((ActionItem) a).type == type) {
                    item = (ActionItem) a;
                }
            }
        }
        // The param is used only when the home module has no item of that type; then a bare item
        // carrying just the type and param is performed.
        if (item == null) {
            item = new ActionItem();
            item.type = type;
            item.actionParam = param;
        }
        // The tap is expected to start an activity, and next() then reads the intent that
        // Robolectric recorded for it.
        unnamed.ItemActionHelper.performAction(from, item, null);
        return next(from);
    }

    static BaseActivity next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each tap can be turned into
        // a page only once.
        return next(from, shadowOf(from).getNextStartedActivity());
    }

    static BaseActivity next(Activity from, Intent intent) {
        // Every screen is built as BaseActivity whatever the intent names; setup() runs create,
        // start and resume, so the screen's views exist on return.
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search: the root is tested before its children, the first match in child order
     * is returned, and null comes back when nothing matches.
     */
    static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof test in the loop condition ends the loop at once for a plain view, so no
        // cast is made on a leaf.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T> T body(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    /** Logs in by phone from the app's start as a user would; returns the start activity. */
    static main login(String phone) throws Exception {
        // Clearing the shared user first keeps an earlier test's login from reaching the login
        // page.
        MyApplication.user = null;
        main start = start();
        BaseActivity page = open(start, 401, "");
        WeShopLoginView view = body(page, WeShopLoginView.class);
        WeShopLoginView.getPhoneEdit(view).setText(phone);
        WeShopLoginView.getSendButton(view).performClick();
        // The code is sent asynchronously; WeShopUserRoutes records it per phone number, and the
        // test reads it back from there.
        StartTest.waitFor(() -> WeShopUserRoutes.codes.containsKey(phone));
        WeShopLoginView.getCodeEdit(view).setText(WeShopUserRoutes.codes.get(phone));
        ((Button) ((ViewGroup) view).getChildAt(3)).performClick();
        StartTest.waitFor(page::isFinishing); // the login answered
        return start;
    }

    @Test
    public void phoneLoginSendsCodeCountsDownAndLogsIn() throws Exception {
        // Walks the send-code checks in order: an empty number, a seven-digit number, then a valid
        // one, each read as the latest toast after its click.
        main start = start();
        BaseActivity page = open(start, 401, "");
        WeShopLoginView view = body(page, WeShopLoginView.class);
        Button send = WeShopLoginView.getSendButton(view);
        send.performClick();
        assertEquals("Please enter your mobile number", ShadowToast.getTextOfLatestToast());
        WeShopLoginView.getPhoneEdit(view).setText("1380000");
        send.performClick();
        assertEquals("A mobile number has 11 digits", ShadowToast.getTextOfLatestToast());
        WeShopLoginView.getPhoneEdit(view).setText("13800000003");
        send.performClick();
        // After a valid send, the button counts down; waiting for "Resend in 5" catches the
        // countdown early, and the regex then accepts any remaining seconds.
        StartTest.waitFor(() -> send.getText().toString().startsWith("Resend in 5"));
        assertTrue(send.getText().toString(), send.getText().toString().matches("Resend in \\d+ s"));
        assertTrue(!send.isEnabled());
        StartTest.waitFor(() -> WeShopUserRoutes.codes.containsKey("13800000003"));
        // A wrong code must keep the page open and leave MyApplication.user null; only the code
        // the server recorded finishes the page.
        WeShopLoginView.getCodeEdit(view).setText("0000");
        Button login = (Button) ((ViewGroup) view).getChildAt(3);
        login.performClick();
        StartTest.waitFor(() -> "Wrong code for 13800000003".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong code for 13800000003", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.user);
        WeShopLoginView.getCodeEdit(view).setText(WeShopUserRoutes.codes.get("13800000003"));
        login.performClick();
        StartTest.waitFor(page::isFinishing);
        assertEquals("Zhao Yun", MyApplication.user.user.name);
        assertTrue(page.isFinishing());
    }

    @Test
    public void userInfoShowsUserAndRunsFiltersAndActions() throws Exception {
        // Waiting for the hide-account value marks the end of the profile load, after which the
        // name and avatar are read from fixed child positions.
        main start = login("13800000001");
        BaseActivity page = open(start, 402, "");
        WeShopUserInfoView view = body(page, WeShopUserInfoView.class);
        StartTest.waitFor(() -> !WeShopUserInfoView.getHideAccount(view).equals(""));
        ViewGroup content = (ViewGroup) view.getChildAt(0);
        assertEquals("Lin Mei", ((TextView) content.getChildAt(1)).getText().toString());
        StartTest.waitFor(() -> ((android.widget.ImageView) content.getChildAt(0)).getDrawable() != null);
        assertNotNull(((android.widget.ImageView) content.getChildAt(0)).getDrawable()); // the avatar
        String[] states = {"Unpaid", "Paid", "Shipped", "Received", "Refunded"}; // FilterType 3, 4, 5, 6, 8
        // Children 3 to 7 of the content are the five order filters, in the order of states; each
        // tap starts an item of type 232.
        for (int f = 0; f < states.length; f++) {
            content.getChildAt(3 + f).performClick();
            // peek leaves the intent queued, so next() can still consume it to build the orders
            // page.
            StartTest.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
            ActionItem filter = (ActionItem) shadowOf(page).peekNextStartedActivity().getSerializableExtra("ActionItem");
            assertEquals(232, filter.type);
            android.app.Activity ordersPage = WeShopShopTest.next(page); // the orders load in place
            StartTest.waitFor(() -> ordersPage.findViewById(R.id.ws_order_list) != null);
            android.widget.ListView orders = ordersPage.findViewById(R.id.ws_order_list);
            assertTrue(orders.getAdapter().getCount() > 1);
            // The adapter's last item is left out of the state check, and the count above 1
            // ensures that at least one order is checked.
            for (int i = 0; i < orders.getAdapter().getCount() - 1; i++) { // each order in the filter's state
                assertTrue(orders.getAdapter().getItem(i).toString(), orders.getAdapter().getItem(i).toString().contains(" " + states[f] + " "));
            }
        }
        content.getChildAt(0).performClick(); // avatar: own personal centre
        // The avatar opens the personal centre, type 200009, for uid 1.
        ActionItem home = (ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals(200009, home.type);
        assertEquals("&hpUid=1", home.actionParam);
        content.getChildAt(8).performClick(); // hide account
        Intent hide = shadowOf(page).getNextStartedActivity();
        // The intent carries HideAccount false, and the option list it opens has 7 rows; the
        // hidden account in the next test gets 4.
        assertEquals(false, hide.getBooleanExtra("HideAccount", true));
        assertEquals(7, Robolectric.buildActivity(OptionListActivity.class, hide).setup().get().listView.getCount());
    }

    /** The shop page that "Go shopping" opens on the WeShop page opened from home, as the server answers it. */
    static String shopPage(Activity start) throws Exception {
        WeShopLoginView view = body(open(start, 401, ""), WeShopLoginView.class);
        ((Button) view.getChildAt(4)).performClick();
        // The started intent is read from the login view's own activity, because that activity
        // made the click, not start.
        BaseActivity page = next(WeShopLoginView.getActivity(view));
        String url = shadowOf(body(page, cn.ralrotra.client163177.view.InnerWebView.class).webView).getLastLoadedUrl();
        // The shop page is fetched over HTTP from the URL the inner web view last loaded, so the
        // server's answer is checked rather than a rendered page; try-with-resources closes the
        // stream.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void eachUserSeesOwnShopPageAndHiddenAccountRows() throws Exception {
        MyApplication.user = null;
        assertTrue(shopPage(start()).contains("Guest")); // before a login: the home item's own target
        assertTrue(shopPage(login("13800000001")).contains("Lin Mei"));
        main start = login("13800000002"); // an account hidden in user info
        assertTrue(shopPage(start).contains("Wang Tao"));
        // User info must finish loading before the hide-account row, child 8, is tapped.
        WeShopUserInfoView info = body(open(start, 402, ""), WeShopUserInfoView.class);
        StartTest.waitFor(() -> !WeShopUserInfoView.getHideAccount(info).equals(""));
        ((ViewGroup) info.getChildAt(0)).getChildAt(8).performClick();
        Intent hide = shadowOf(WeShopUserInfoView.getActivity(info)).getNextStartedActivity();
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, hide).setup().get();
        assertEquals(4, options.listView.getCount()); // no user info, manage account nor log out
    }

    @Test
    public void personalCentreFollowsUnfollowsAndPullsThePanel() throws Exception {
        // Logs in as uid 1 and opens the personal centre of uid 2, whose follow button starts as
        // "Following".
        main start = login("13800000001");
        BaseActivity page = open(start, 200009, "&hpUid=2");
        WeShopPersonalCenterView view = body(page, WeShopPersonalCenterView.class);
        StartTest.waitFor(() -> WeShopPersonalCenterView.getProfileData(view) != null);
        // Two accumulated items give two list rows, a picture row and a tag row; the goods panel
        // pairs its goods two to a row.
        assertEquals(2, WeShopPersonalCenterView.getAccumulatedItems(view).size());
        android.widget.ListView pairs = (android.widget.ListView) WeShopPersonalCenterView.getPanelView(view);
        assertEquals(2, pairs.getAdapter().getCount()); // three goods, two a row
        // The second pair holds only the third good, so its right cell is made invisible rather
        // than removed.
        View pair = pairs.getAdapter().getView(1, null, pairs);
        assertEquals(View.INVISIBLE, pair.findViewById(R.id.right_info).getVisibility());
        for (int i = 0; i < 2; i++) { // a picture row (type 3) and a tag row (type 4)
            // Each row is rendered through the view's adapter with no recycled view, and each must
            // show the owner's name in that resource id.
            View row = WeShopPersonalCenterView.getAdapter(view).getView(i, null, view);
            assertEquals("Wang Tao", ((TextView) row.findViewById(2131296290)).getText().toString());
        }
        TextView follow = WeShopPersonalCenterView.getFollowText(view);
        assertEquals("Following", follow.getText().toString());
        // The fan count is read before unfollowing, so both the drop and the return can be checked
        // against it.
        int fans = WeShopPersonalCenterView.getProfileData(view).count;
        assertTrue(WeShopPersonalCenterView.getFansText(view).getGlobalVisibleRect(new android.graphics.Rect())); // the header shows
        follow.performClick(); // unfollow
        StartTest.waitFor(() -> !WeShopPersonalCenterView.getProfileData(view).followed);
        assertEquals("Follow TA", follow.getText().toString());
        // After the unfollow, the stored count and the fans label both show one fewer, for example
        // 5 becomes "Fans 4".
        assertEquals(fans - 1, WeShopPersonalCenterView.getProfileData(view).count);
        assertEquals("Fans " + (fans - 1), WeShopPersonalCenterView.getFansText(view).getText().toString());
        follow.performClick(); // follow again: the server's count comes back
        StartTest.waitFor(() -> WeShopPersonalCenterView.getProfileData(view).followed);
        assertEquals("Following", follow.getText().toString());
        assertEquals("Fans " + fans, WeShopPersonalCenterView.getFansText(view).getText().toString());
        View list = WeShopPersonalCenterView.getPageState(view); // pull it down past the threshold, let go
        // y sits 10 pixels inside the list's top, in the view's coordinates: the parent's top plus
        // the list's top plus 10.
        int y = ((View) list.getParent()).getTop() + list.getTop() + 10;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN at y, then MOVE and UP 300 pixels lower at x 50, which drags the list well past
            // the pull threshold.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, action == MotionEvent.ACTION_DOWN ? y : y + 300, 0));
        }
        // The real sleep lets background threads finish, and idling the main looper for 500 ms
        // then runs what the release posted.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(pairs.getGlobalVisibleRect(new android.graphics.Rect())); // still open
        // Tapping a good's left cell opens its owner's personal centre, and the param names uid 2.
        pairs.getChildAt(0).findViewById(R.id.left_info).performClick();
        ActionItem owner = (ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals("&hpUid=2", owner.actionParam);
    }

    @Test
    public void personalCentreMixingKindsScrollsToItsEnd() throws Exception {
        // uid 100's page has twelve entries, so the last position is 11, and at first not all of
        // them fit on screen.
        main start = login("13800000001");
        BaseActivity page = open(start, 200009, "&hpUid=100"); // twelve entries, pictures and tags in turn
        WeShopPersonalCenterView view = body(page, WeShopPersonalCenterView.class);
        StartTest.waitFor(() -> WeShopPersonalCenterView.getAdapter(view) != null);
        android.widget.ListView list = WeShopPersonalCenterView.getPageState(view);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(list.getLastVisiblePosition() < 11);
        // Scrolls half a list height at a time, idling after each step so new rows are laid out,
        // for at most 40 steps; the assertion then requires that the end was reached.
        for (int i = 0; i < 40 && list.getLastVisiblePosition() < 11; i++) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(11, list.getLastVisiblePosition());
    }

    @Test
    public void friendDynamicsShowEachKindInItsHolder() throws Exception {
        // Friend dynamics, type 400: each row's tag is its view holder, and the holder's class
        // name tells which kind the row was bound as.
        main start = login("13800000001");
        BaseActivity page = open(start, 400, "");
        WeShopFriendDynamicView view = body(page, WeShopFriendDynamicView.class);
        StartTest.waitFor(() -> view.getAdapter().getCount() > 0);
        ArrayList<String> kinds = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            kinds.add(view.getAdapter().getView(i, null, view).getTag().getClass().getSimpleName());
        }
        // Five rows must include at least the four named holder kinds.
        assertEquals(5, kinds.size());
        assertTrue(kinds.toString(), kinds.containsAll(java.util.List.of("DynamicHolderText", "DynamicHolderImages",
                "DynamicHolderVideo", "DynamicHolderFull")));
    }

    /**
     * Returns the message of the latest alert dialog, or an empty string when none has shown, so
     * waitFor conditions can poll it before a dialog exists.
     */
    static String dialogMessage() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void userInfoWithoutPhoneLoginShowsServerMessage() throws Exception {
        // While logged out, user info still builds its view, and the server's refusal arrives as a
        // dialog.
        MyApplication.user = null;
        BaseActivity page = open(start(), 402, "");
        assertNotNull(body(page, WeShopUserInfoView.class));
        StartTest.waitFor(() -> "Please log in".equals(dialogMessage()));
        assertEquals("Please log in", dialogMessage());
        // an order filter needs the phone login: the login opens instead
        ((ViewGroup) body(page, WeShopUserInfoView.class).getChildAt(0)).getChildAt(4).performClick();
        StartTest.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        ActionItem login = (ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem");
        // Child 4 is the second order filter; without a phone login it starts the login item, type
        // 401, instead of an orders item.
        assertEquals(401, login.type);
    }
}
