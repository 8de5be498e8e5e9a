/*
 * Drives ShareActivity under Robolectric against StubServer. open builds the activity from an
 * intent carrying an ActionItem and a title, tap clicks one row of its share list, and each test
 * then either waits for the activity to finish and reads what it handed to the next activity, or
 * reads the latest alert dialog. The server is restarted once for the whole class. The share
 * counts in the expected messages therefore depend on its data as the tests of this class leave
 * it.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StubServer;
import unnamed.ActionItem;
import unnamed.ShareResponse;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /**
     * Builds the activity through setup, so create, start and resume have all run. The ActionItem
     * always has source 7 and ItemID=2. The title is passed unchanged, so an empty string reaches
     * the server as it is.
     */
    static ShareActivity open(String title) {
        ActionItem item = new ActionItem();
        item.sourceId = "7";
        item.actionParam = "ItemID=2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("ActionItem", item).putExtra("Title", title);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    static void tap(ShareActivity activity, int position) {
        ListView list = activity.findViewById(R.id.shareListView);
        // performItemClick needs a row view, so getView with no convertView builds a fresh one;
        // the position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static String dialogMessage() throws Exception {
        // The dialog appears only after an asynchronous server answer, so the looper is pumped
        // until one exists. If none appears in time, the latest dialog is still null and the next
        // line throws.
        StartTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void shareToWeiboOpensResultWithServerMessage() throws Exception {
        ShareActivity activity = open("Lake trip");
        // Row 2 is the Weibo entry, as the asserted message shows. Row 3 is QQ and row 0 is
        // WeChat.
        tap(activity, 2);
        // The page finishes after starting the result page, so once it is finishing, the started
        // intent can be read.
        StartTest.waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        ShareResponse response = (ShareResponse) next.getSerializableExtra("ApiFormShowList");
        assertEquals("Shared \"Lake trip\" to Weibo (1 share)", response.status.message);
        // For the Weibo row, both the ShareType extra and the forwarded ActionItem's type carry 3.
        assertEquals(3, next.getIntExtra("ShareType", 0));
        assertEquals(3, ((ActionItem) next.getSerializableExtra("ActionItem")).type);
    }

    @Test
    public void imageAddressWithItsOwnQueryIsSentWhole() throws Exception {
        // The image URL already has its own query with an ampersand. The assertion checks that the
        // whole URL, including h=60, comes back in the message.
        String image = "http://127.0.0.1:18316/images/lists/tea.png?w=80&h=60";
        ActionItem item = new ActionItem();
        item.sourceId = "7";
        item.actionParam = "ItemID=3";
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShareActivity.class).putExtra("ActionItem", item).putExtra("Title", "Tea").putExtra("ImageUrl", image)).setup().get();
        tap(activity, 2);
        StartTest.waitFor(() -> activity.isFinishing());
        ShareResponse response = (ShareResponse) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ApiFormShowList");
        assertEquals("Shared \"Tea\" with the image " + image + " to Weibo (1 share)", response.status.message);
    }

    /** The options menu of the content page, once loaded. */
    static Menu menu(BaseActivity page) throws Exception {
        // Waits until the content layout's first child has at least one child view, so the menu is
        // opened only after the page has loaded.
        StartTest.waitFor(() -> ((ViewGroup) page.contentLayout.getChildAt(0)).getChildCount() > 0);
        page.openOptionsMenu();
        return shadowOf(page).getOptionsMenu();
    }

    @Test
    public void contentMenuSharesAndTheResultPageShowsTheAnswer() throws Exception {
        BaseActivity page = (BaseActivity) ListsTest.open("Spring at the lake");
        Menu menu = menu(page);
        assertEquals(2, menu.size());
        // Item id 0 starts ShareActivity. Its intent is reused for both shares below.
        menu.performIdentifierAction(0, 0);
        Intent share = shadowOf(page).getNextStartedActivity();
        String[] answers = {"Shared \"Spring at the lake\" to Weibo (1 share)", "Shared \"Spring at the lake\" to QQ (2 shares)"};
        // Two fresh ShareActivity instances are built from the same intent. Tapping row 2 and then
        // row 3 shares to Weibo and then to QQ, and the server's count for this title goes from 1
        // share to 2.
        for (int i = 0; i < 2; i++) {
            ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
            tap(activity, 2 + i);
            StartTest.waitFor(() -> activity.isFinishing());
            // The result page is a BaseActivity whose first content child is a TextView holding
            // the server's message.
            BaseActivity result = Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(answers[i], ((TextView) result.contentLayout.getChildAt(0)).getText().toString());
        }
        // Another content page offers a menu with a single item.
        assertEquals(1, menu((BaseActivity) ListsTest.open("A walk up the hill")).size());
    }

    @Test
    public void emptyTitleShowsServerRefusal() throws Exception {
        ShareActivity activity = open("");
        // The empty title is refused by the server, and the refusal is shown as a dialog; the page
        // does not finish.
        tap(activity, 3);
        assertEquals("Nothing to share: the title is empty.", dialogMessage());
    }

    @Test
    public void wechatWithoutAppShowsMessage() throws Exception {
        ShareActivity activity = open("Lake trip");
        // Robolectric's package manager has no WeChat installed, so tapping row 0 ends in a
        // dialog.
        tap(activity, 0);
        assertTrue(dialogMessage().contains("WeChat is not installed"));
    }
}
