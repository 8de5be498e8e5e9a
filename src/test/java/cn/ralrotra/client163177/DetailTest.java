/*
 * Robolectric tests of the detail pages: commodity, person and content pages load their HTML from
 * StubServer and show it in a web view. The helpers build a BaseActivity around an ActionItem,
 * load a PageInfo, init the page view with it and wait until the web view's last
 * loadDataWithBaseURL data contains the expected text. The server writes a read count, "Read N
 * times", into each page, so a reload is proven when N grows by one. The error cases change the
 * item's parameter or server address after the first load.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.view.CommodityDetailPageView;
import cn.ralrotra.client163177.view.ContentShowView;
import cn.ralrotra.client163177.view.PersonDetailPageView;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.CommodityLoadListener;
import unnamed.PageInfo;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /**
     * Every item gets type 180; showType and actionParam are the only other fields set here, and
     * callers add sourceId or serverUrl when they need them.
     */
    static ActionItem item(int showType, String param) {
        ActionItem item = new ActionItem();
        item.type = 180;
        item.showType = showType;
        item.actionParam = param;
        return item;
    }

    static BaseActivity page(ActionItem item) {
        // BaseActivity is started with the item as its ActionItem extra and taken through setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /** The HTML that the view's web view shows, once it shows some containing text. */
    static String shown(ViewGroup view, String text) throws Exception {
        // The web view must be the group's first child.
        WebView web = (WebView) view.getChildAt(0);
        // Polls because the data arrives later; only the last load is checked, so a newer page
        // without the text keeps the wait going.
        StartTest.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text));
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Loads the commodity as ContentLoadTask does for showType 2 and shows it. */
    static CommodityDetailPageView commodity(ActionItem item) throws Exception {
        BaseActivity activity = page(item);
        // Width 200 reaches the HTML as width='200', which the first test checks.
        PageInfo info = AlertUtil.loadPage(activity, item.zid, item.actionId, "", item.actionParam, 1, 0, "", "", 200,
                item, true);
        CommodityDetailPageView view = new CommodityDetailPageView(activity);
        view.init(activity, item, info);
        return view;
    }

    @Test
    public void commodityShowsItsPageAndLoadsAgain() throws Exception {
        CommodityDetailPageView teapot = commodity(item(2, "ItemID=11"));
        String html = shown(teapot, "Blue teapot");
        assertTrue(html, html.contains("Price: 88.00") && html.contains("In stock: 5") && html.contains("width='200'"));
        // The regex keeps only the number from "Read N time"; (?s) lets it span lines. For
        // example, "Read 3 times" gives 3, and the reload must then show 4.
        int reads = Integer.parseInt(html.replaceAll("(?s).*Read (\\d+) time.*", "$1"));
        // A new listener's onLoad reloads the same item, and the server counts one more read.
        new CommodityLoadListener(teapot).onLoad();
        assertTrue(shown(teapot, "Read " + (reads + 1) + " times").contains("Blue teapot"));
        // Item 12 is sold out in the server's data.
        assertTrue(shown(commodity(item(2, "ItemID=12")), "Green cup").contains("Sold out"));
    }

    /** Opens the home module's item of that name, waits for its body, taps the title bar's Refresh twice: read once more each time. */
    static <T extends ViewGroup> T refreshed(String name, Class<T> type, String text) throws Exception {
        // ListsTest.open opens the home module's item by name; the body is fetched only once a
        // view of that type exists in the window.
        Activity page = ListsTest.open(name);
        StartTest.waitFor(() -> !HomeTest.find(page.getWindow().getDecorView(), type).isEmpty());
        T body = ListsTest.body(page, type);
        // A commodity page is itself the group that holds the web view; for other pages the web
        // view sits inside the body's first child.
        ViewGroup web = body instanceof CommodityDetailPageView ? body : (ViewGroup) body.getChildAt(0);
        int reads = Integer.parseInt(shown(web, text).replaceAll("(?s).*Read (\\d+) time.*", "$1"));
        Button refresh = page.findViewById(R.id.page_action);
        assertEquals("Refresh", refresh.getText().toString());
        // Two taps of page_action must show reads+1 and then reads+2, so each refresh makes
        // exactly one new read.
        for (int i = 1; i <= 2; i++) {
            refresh.performClick();
            assertTrue(shown(web, "Read " + (reads + i) + " times").contains(text));
        }
        return body;
    }

    @Test
    public void commodityPagesRefreshFromTheTitleBar() throws Exception {
        for (String[] item : new String[][] {{"Blue teapot", "Price: 88.00"}, {"Green cup", "Price: 12.50"}}) {
            CommodityDetailPageView view = refreshed(item[0], CommodityDetailPageView.class, item[1]);
            // After the refreshes, the page's load dialog must close.
            StartTest.waitFor(() -> !CommodityDetailPageView.getDialog(view).isShowing());
            assertFalse(CommodityDetailPageView.getDialog(view).isShowing());
        }
    }

    @Test
    public void commodityOfUnknownItemShowsServerMessage() throws Exception {
        CommodityDetailPageView view = commodity(item(2, "ItemID=11"));
        // Setting the shared item's parameter to an unknown ID makes the next load bring the
        // server's message, which appears in a dialog.
        CommodityDetailPageView.getActionItem(view).actionParam = "ItemID=99";
        new CommodityLoadListener(view).onLoad();
        StartTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No such item: 99", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void commodityLoadErrorClosesPageWhenRefused() throws Exception {
        CommodityDetailPageView view = commodity(item(2, "ItemID=11"));
        // The page's own load shares the item: let it finish before the server is refused.
        StartTest.waitFor(() -> HomeTest.find(CommodityDetailPageView.getActivity(view).contentLayout, CommodityDetailPageView.class).size() == 1);
        // The item now points to an address that refuses the connection, so the reload fails with
        // an error dialog.
        CommodityDetailPageView.getActionItem(view).serverUrl = "http://127.0.0.1:9";
        new CommodityLoadListener(view).onLoad();
        StartTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work posted by the click before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CommodityDetailPageView.getActivity(view).isFinishing());
    }

    @Test
    public void personPagesShowEachPerson() throws Exception {
        for (String[] p : new String[][]{{"21", "Editor"}, {"22", "Photographer"}}) {
            ActionItem item = item(301, "ItemID=" + p[0]);
            BaseActivity activity = page(item);
            // Person pages load through loadDetailPage, not loadPage.
            PageInfo info = AlertUtil.loadDetailPage(activity, "", "", "", item.actionParam, 1, 0, "", "", 200, item, true);
            PersonDetailPageView view = new PersonDetailPageView(activity);
            view.init(activity, item, info);
            // Each person's role is rendered in a paragraph of class role.
            assertTrue(shown(view, p[1]).contains("<p class='role'>" + p[1]));
        }
    }

    /**
     * Sends a down and an up 10 ms apart at (5, 5) as one tap; goback and menu are driven by such
     * touch events in these tests.
     */
    static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void contentPageFollowsLinksGoesBackRefreshesAndShares() throws Exception {
        ActionItem item = item(0, "");
        item.sourceId = "1";
        BaseActivity activity = page(item);
        PageInfo info = AlertUtil.loadPage(activity, "", "", item.sourceId, "", 1, 0, "", "", 300, item, false);
        ContentShowView view = new ContentShowView(activity);
        view.init(activity, item, info);
        // Setting the view as content attaches it to the activity's window.
        activity.setContentView(view);
        WebView web = (WebView) view.findViewById(R.id.content_web);
        String html = shown(view, "Spring at the lake");
        int reads = Integer.parseInt(html.replaceAll("(?s).*Read (\\d+) time.*", "$1"));
        String link = "http://127.0.0.1:18316/content/Html.ashx?SourceID=2&Width=300";
        assertTrue(html.contains("SourceID=2"));
        // The link is loaded in the same web view, so the page stays open.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // The first back tap returns from the linked page and leaves one entry in historyback.
        tap(view.goback);
        assertEquals(1, view.historyback.size());
        // The menu tap shows the toolbar and hides goback.
        tap(view.menu);
        assertEquals(View.VISIBLE, view.toolbar.getVisibility());
        assertEquals(View.GONE, view.goback.getVisibility());
        // Forward goes to the linked page again, so the history holds two entries.
        view.findViewById(R.id.content_forward).performClick();
        assertEquals(2, view.historyback.size());
        // Going back and then refreshing must raise the read count by one.
        view.back();
        view.findViewById(R.id.content_refresh).performClick();
        shown(view, "Read " + (reads + 1) + " times");
        // Share starts ShareActivity with the page title as its Title extra.
        view.findViewById(R.id.content_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Spring at the lake", share.getStringExtra("Title"));
        // Once the history is used up, a back tap finishes the activity.
        tap(view.goback);
        assertTrue(activity.isFinishing());
    }
}
