/*
 * Tests the two message pages: the list of each conversation's last message, and one
 * conversation's history with paging and sending. WeShopUserTest logs in and opens a page by type
 * and parameter. Static accessors on WeShopMessageLastListView and WeShopMessageHistroyListView
 * read the views' message lists, page numbers and loading flags. Messages live in StubServer's
 * state, shared by all tests of the class, and are only reset by the restart before the class.
 * history is the common entry: it waits until the adapter is set and no page is loading.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;
import cn.ralrotra.client163177.view.WeShopMessageLastListView;
import stub.StubServer;
import stub.WeShopMessageRoutes;
import unnamed.ActionItem;
import unnamed.ChatMessage;
import unnamed.HistoryScrollListener;
import unnamed.LastMessage;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class WeShopMessageTest {
    @BeforeClass
    public static void server() throws Exception {
        // The messages read and sent here are the stand-in's state: each run starts from its data.
        StubServer.stop();
        StubServer.start();
    }

    private static WeShopMessageHistroyListView history(BaseActivity page) throws Exception {
        WeShopMessageHistroyListView view = WeShopUserTest.body(page, WeShopMessageHistroyListView.class);
        // Both conditions are needed: the adapter can exist while a page is still loading.
        StartTest.waitFor(() -> view.adapter != null && !WeShopMessageHistroyListView.isLoading(view));
        return view;
    }

    @Test
    public void lastMessagesListEachConversationAndOpenOne() throws Exception {
        main start = WeShopUserTest.login("13800000001");
        // Type 262 with an empty parameter opens the last-messages list, as the body lookup shows.
        BaseActivity page = WeShopUserTest.open(start, 262, "");
        WeShopMessageLastListView view = WeShopUserTest.body(page, WeShopMessageLastListView.class);
        StartTest.waitFor(() -> WeShopMessageLastListView.getAdapter(view) != null);
        ArrayList messages = WeShopMessageLastListView.getMessages(view);
        assertEquals(2, messages.size());
        LastMessage first = (LastMessage) messages.get(0);
        assertTrue(first.time.compareTo(((LastMessage) messages.get(1)).time) > 0); // newest first
        // Rows are ordered newest first, so Zhao Yun's row is found by name rather than assumed.
        int at = first.name.equals("Zhao Yun") ? 0 : 1;
        LastMessage zhao = (LastMessage) messages.get(at);
        assertEquals("Zhao Yun", zhao.name);
        assertEquals(1, zhao.unreadCount);
        View row = WeShopMessageLastListView.getAdapter(view).getView(at, null, WeShopMessageLastListView.getListView(view));
        assertEquals(zhao.content, ((TextView) row.findViewById(2131296854)).getText().toString());
        assertEquals("12-18 09:00", ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.unread_count)).getText().toString());
        // The row opens the conversation with type 420 and the other user's ToUid.
        row.performClick();
        android.content.Intent intent = shadowOf(page).getNextStartedActivity();
        ActionItem open = (ActionItem) intent.getSerializableExtra("ActionItem");
        assertEquals(420, open.type);
        assertEquals("ToUid=3", open.actionParam);
        BaseActivity talk = WeShopUserTest.next(page, intent);
        history(talk); // read: its page 1 marks them read and answers 60235
        // The conversation's result code is handed back with no data. The list then reloads with
        // the same two rows and Zhao Yun's unread count at 0.
        shadowOf(page).receiveResult(intent, shadowOf(talk).getResultCode(), null);
        StartTest.waitFor(() -> messages.size() == 2 && ((LastMessage) messages.get(at)).unreadCount == 0);
        assertEquals("Zhao Yun", ((LastMessage) messages.get(at)).name);
        assertEquals(0, ((LastMessage) messages.get(at)).unreadCount);
    }

    @Test
    public void historyPagesUpOpensSharedItemAndAvatar() throws Exception {
        main start = WeShopUserTest.login("13800000001");
        BaseActivity page = WeShopUserTest.open(start, 420, "ToUid=2");
        WeShopMessageHistroyListView view = history(page);
        ArrayList messages = WeShopMessageHistroyListView.getMessages(view);
        assertEquals(60235, shadowOf(page).getResultCode());
        ListView list = WeShopMessageHistroyListView.getListView(view);
        // If only page 1 is in, its top row is the load-more row with id 0. A scroll event whose
        // first visible row is 0 asks for the older page. Otherwise that page has already loaded.
        if (WeShopMessageHistroyListView.getCurrentPage(view) == 1) { // the top row: the older page
            assertEquals(0L, ((ChatMessage) messages.get(0)).id); // load-more row above the newest ten
            new HistoryScrollListener(view).onScroll(list, 0, 5, messages.size());
        }
        // 12 is the newest ten plus two earlier notes. The load-more row is gone and "Earlier note
        // 1" is on top.
        StartTest.waitFor(() -> messages.size() == 12 && !WeShopMessageHistroyListView.isLoading(view));
        assertEquals(2, WeShopMessageHistroyListView.getCurrentPage(view));
        assertEquals("Earlier note 1", ((ChatMessage) messages.get(0)).content);
        int shared = -1;
        // Keeps the last row whose itemId is 7. If there is none it stays -1, and getView fails.
        for (int i = 0; i < messages.size(); i++) {
            shared = ((ChatMessage) messages.get(i)).itemId == 7 ? i : shared;
        }
        View row = view.adapter.getView(shared, null, list);
        // On a shared-item row, the history_delete view opens the item panel with that item's
        // name.
        row.findViewById(R.id.history_delete).performClick();
        assertEquals(View.VISIBLE, WeShopMessageHistroyListView.getItemPanel(view).getVisibility());
        assertEquals("Green tea", WeShopMessageHistroyListView.getItemName(view).getText().toString());
        row.findViewById(R.id.img).performClick();
        ActionItem centre = (ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem");
        // Tapping the avatar opens the other user's page with the action parameter &hpUid=2.
        assertEquals("&hpUid=2", centre.actionParam);
    }

    @Test
    public void sendStoresTheMessageAndEmptySendsNothing() throws Exception {
        main start = WeShopUserTest.login("13800000001");
        BaseActivity page = WeShopUserTest.open(start, 420, "ToUid=2");
        WeShopMessageHistroyListView view = history(page);
        // Server-side count before sending, so exactly one stored message can be checked.
        int stored = WeShopMessageRoutes.messages.size();
        // The send button is the input bar's second child.
        View send = ((android.view.ViewGroup) WeShopMessageHistroyListView.getInputBar(view)).getChildAt(1);
        // An empty send only shows a toast.
        send.performClick();
        assertEquals("Type a message first", ShadowToast.getTextOfLatestToast());
        WeShopMessageHistroyListView.getInputBar(view).setMessage("See you at noon");
        send.performClick();
        ArrayList messages = WeShopMessageHistroyListView.getMessages(view);
        int shown = messages.size();
        // The shown list grows only after the server's answer, so the test waits for it.
        StartTest.waitFor(() -> messages.size() > shown);
        assertEquals(stored + 1, WeShopMessageRoutes.messages.size());
        ChatMessage sent = (ChatMessage) messages.get(messages.size() - 1);
        assertEquals("See you at noon", sent.content);
        assertTrue(sent.fromSelf);
        assertEquals("", WeShopMessageHistroyListView.getInputBar(view).getMessage());
    }

    @Test
    public void lastMessagesPageByScrollingToTheEnd() throws Exception {
        // This user has more conversations than one page holds: 20 at first and 21 after the
        // second page.
        main start = WeShopUserTest.login("13800000100");
        WeShopMessageLastListView view = WeShopUserTest.body(WeShopUserTest.open(start, 262, ""), WeShopMessageLastListView.class);
        StartTest.waitFor(() -> WeShopMessageLastListView.getAdapter(view) != null);
        assertEquals(20, WeShopMessageLastListView.getMessages(view).size());
        android.widget.ListView list = WeShopMessageLastListView.getListView(view);
        // First visible row 15, five visible, 20 in all: the last row is visible, which asks for
        // the next page.
        shadowOf(list).getOnScrollListener().onScroll(list, 15, 5, 20);
        StartTest.waitFor(() -> WeShopMessageLastListView.getMessages(view).size() == 21);
        assertEquals(21, WeShopMessageLastListView.getMessages(view).size());
        assertEquals(2, WeShopMessageLastListView.getCurrentPage(view));
    }

    @Test
    public void historyLoadMoreRowTappedTwiceLoadsThePageOnce() throws Exception {
        main start = WeShopUserTest.login("13800000101");
        WeShopMessageHistroyListView view = history(WeShopUserTest.open(start, 420, "ToUid=102"));
        // the top row showed: page 2 of 3 loads, and the load-more row stays on top
        StartTest.waitFor(() -> WeShopMessageHistroyListView.getCurrentPage(view) == 2 && !WeShopMessageHistroyListView.isLoading(view));
        ArrayList messages = WeShopMessageHistroyListView.getMessages(view);
        ListView list = WeShopMessageHistroyListView.getListView(view);
        assertEquals(0L, ((ChatMessage) messages.get(0)).id);
        View more = view.adapter.getView(0, null, list);
        // Two taps while the first load runs. Page 3 and 21 messages afterwards show that the page
        // loaded only once.
        more.performClick();
        more.performClick();
        // The top row can still be built while its page is loading.
        assertNotNull(view.adapter.getView(0, null, list)); // laid out while the page loads
        StartTest.waitFor(() -> messages.size() == 21 && !WeShopMessageHistroyListView.isLoading(view)
                && ((ChatMessage) messages.get(0)).id != 0L);
        assertEquals(3, WeShopMessageHistroyListView.getCurrentPage(view));
        assertEquals("Long talk 1", ((ChatMessage) messages.get(0)).content);
    }

    @Test
    public void lastMessagesPageFailingEndsTheLoad() throws Exception {
        main start = WeShopUserTest.login("13800000100");
        WeShopMessageLastListView view = WeShopUserTest.body(WeShopUserTest.open(start, 262, ""), WeShopMessageLastListView.class);
        StartTest.waitFor(() -> WeShopMessageLastListView.getAdapter(view) != null);
        String session = ServerConfig.loginStr;
        // With the login cleared, the next page's request fails and shows the login dialog. The
        // session is put back after the dialog is checked.
        ServerConfig.loginStr = ""; // logged out meanwhile: the next page answers a failure
        ListView list = WeShopMessageLastListView.getListView(view);
        shadowOf(list).getOnScrollListener().onScroll(list, 15, 5, 20);
        assertEquals("Please log in", AccountTest.dialogMessage());
        ServerConfig.loginStr = session;
        // After the failure the loading flag is cleared and the footer is hidden.
        assertFalse(WeShopMessageLastListView.isLoading(view));
        assertEquals(View.GONE, WeShopMessageLastListView.getFooterView(view).getVisibility());
    }
}
