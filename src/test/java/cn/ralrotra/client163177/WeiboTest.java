/*
 * Tests the Weibo detail page under Robolectric against the local StubServer: its body, its
 * comments and forwards lists with paging, refresh from the callback and from the title bar, and
 * recovery when the server cannot be reached. row() and rows() read the list through
 * WeiboDetailPageView.getListView, and rows() blocks until the adapter holds an exact count, so
 * list assertions never race the load.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.ralrotra.client163177.view.WeiboDetailPageView;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.ListEntry;
import unnamed.WeiboUpdateCallback;

@RunWith(RobolectricTestRunner.class)
public class WeiboTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /**
     * Formats a ListEntry as "name: subtitle"; any other adapter item is reported as "more", which
     * is how the load-more row is told apart.
     */
    static String row(WeiboDetailPageView view, int i) {
        Object item = ((ListView) WeiboDetailPageView.getListView(view)).getAdapter().getItem(i);
        return item instanceof ListEntry ? ((ListEntry) item).source.name + ": " + ((ListEntry) item).subtitle : "more";
    }

    /**
     * Waits for exactly count items and then returns the count, so a caller can assert on it
     * directly.
     */
    static int rows(WeiboDetailPageView view, int count) throws Exception {
        StartTest.waitFor(() -> WeiboDetailPageView.getListView(view).getAdapter().getCount() == count);
        return WeiboDetailPageView.getListView(view).getAdapter().getCount();
    }

    @Test
    public void weiboShowsCommentsAndForwardsPagedAndRefreshed() throws Exception {
        ActionItem item = DetailTest.item(3, "ItemID=31");
        BaseActivity activity = DetailTest.page(item);
        WeiboDetailPageView view = new WeiboDetailPageView(activity);
        view.init(activity, item, AlertUtil.loadDetailPage(activity, "", "", "", item.actionParam, 1, 0, "", "", 200,
                item, true));
        LinearLayout body = (LinearLayout) view.getChildAt(0);
        String html = DetailTest.shown(body, "First boats on the lake");
        // Pulls the read count out of the shown HTML; (?s) lets .* cross line breaks, and the
        // group is the number before " time".
        int reads = Integer.parseInt(html.replaceAll("(?s).*Read (\\d+) time.*", "$1"));
        // Comments: three a page, then the "load more" row; tapping it appends the fourth.
        assertEquals(4, rows(view, 4));
        assertEquals("Li Wei: Lovely light", row(view, 0));
        assertEquals("more", row(view, 3));
        ListView list = WeiboDetailPageView.getListView(view);
        // Position 3 is the load-more row; clicking it fetches the next page, whose comment then
        // takes that position.
        list.performItemClick(null, 3, 3);
        StartTest.waitFor(() -> row(view, 3).startsWith("Chen Jie"));
        assertEquals("Chen Jie: Cold though!", row(view, 3));
        // Forwards tab.
        ((LinearLayout) body.getChildAt(1)).getChildAt(1).performClick();
        StartTest.waitFor(() -> row(view, 0).startsWith("Zhang Min"));
        assertEquals(1, rows(view, 1));
        assertEquals("Zhang Min: Worth the early start", row(view, 0));
        // Refresh loads the page and the shown list again.
        new WeiboUpdateCallback(view).onLoad();
        // Reloading the page counts one more read, so the refreshed HTML must show reads + 1.
        DetailTest.shown(body, "Read " + (reads + 1) + " times");
        StartTest.waitFor(() -> row(view, 0).startsWith("Zhang Min"));
        assertEquals("Zhang Min: Worth the early start", row(view, 0));
    }

    @Test
    public void weiboPagesRefreshFromTheTitleBarAndAFailedListLoadsOnTap() throws Exception {
        // Two pages are refreshed from the title bar, and only the second is kept to check its
        // title and rows.
        DetailTest.refreshed("Teapots are back", WeiboDetailPageView.class, "five more in");
        WeiboDetailPageView view = DetailTest.refreshed("First boats", WeiboDetailPageView.class, "water was still");
        BaseActivity page = WeiboDetailPageView.getActivity(view);
        assertEquals("First boats on the lake", page.titleText.getText().toString());
        rows(view, 4);
        // Refresh with the server down: the comments fail; the list still shows its row, and a tap loads them.
        ShadowAlertDialog.reset();
        StubServer.stop();
        page.findViewById(R.id.page_action).performClick();
        ListView list = WeiboDetailPageView.getListView(view);
        // The wait needs the error dialog, a closed progress dialog and exactly one list child,
        // the row that a tap reloads from.
        StartTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !WeiboDetailPageView.getProgressDialog(view).isShowing() && list.getChildCount() == 1);
        // The server is back before the tap, so the tap's load returns the same four rows.
        StubServer.start();
        assertTrue(list.getHeight() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(4, rows(view, 4));
        assertEquals("Li Wei: Lovely light", row(view, 0));
    }

    @Test
    public void loadErrorOffersRetry() throws Exception {
        ActionItem item = DetailTest.item(3, "ItemID=32");
        BaseActivity activity = DetailTest.page(item);
        WeiboDetailPageView view = new WeiboDetailPageView(activity);
        view.init(activity, item, AlertUtil.loadDetailPage(activity, "", "", "", item.actionParam, 1, 0, "", "", 200,
                item, true));
        // Points the item at an address where the load fails, then clears it once the error dialog
        // shows, so the retry loads normally.
        item.serverUrl = "http://127.0.0.1:9";
        // Runs the page's load runnable on its own thread, away from the main looper.
        new Thread(WeiboDetailPageView.getLoadRunnable(view)).start();
        StartTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        item.serverUrl = "";
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button retries the load, and the page must then show its body and its read
        // count.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(DetailTest.shown((LinearLayout) view.getChildAt(0), "Read 2 times").contains("Teapots are back"));
    }
}
