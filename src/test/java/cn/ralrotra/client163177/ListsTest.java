/*
 * Robolectric tests for the app's list pages: the paged notes list, its search box, the full list
 * and the list of kinds, plus static helpers that MapTest and the other test classes reuse. Each
 * page is reached the way a user reaches it: intent() starts the app, performs the named home item
 * and takes the intent Robolectric records, then a BaseActivity is built from that intent. Loading
 * is asynchronous, so every check first polls with StartTest.waitFor until the expected count or
 * dialog appears. StubServer serves the data, and one test swaps a request handler and puts it
 * back in a finally block.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client163177.component.XListView;
import cn.ralrotra.client163177.view.CListFullView;
import cn.ralrotra.client163177.view.CListView;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.ItemActionHelper;
import unnamed.Section;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /** Starts the app, taps the home module's item of that name and opens the page it asks for. */
    static Activity open(String name) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the page has
        // begun loading when this returns; its list can still be empty, which is why callers wait
        // on rows.
        return Robolectric.buildActivity(BaseActivity.class, intent(name)).setup().get();
    }

    /** What tapping the home module's item of that name starts. */
    static Intent intent(String name) throws Exception {
        // main is the home activity, and its static appConfig holds the home module whose sections
        // are searched below.
        main start = StartTest.startApp();
        for (Object s : main.appConfig.homeModule.sections) {
            for (Object a : ((Section) s).actions) {
                // Sections and actions are searched in order and the first exact, case-sensitive
                // name match wins.
                if (((ActionItem) a).name.equals(name)) {
                    // The page the item starts is recorded by Robolectric's shadow rather than
                    // launched, and getNextStartedActivity hands back that recorded intent.
                    ItemActionHelper.performAction(start, (ActionItem) a, null);
                    return shadowOf(start).getNextStartedActivity();
                }
            }
        }
        // Reached only when no section holds an item of that name, so a renamed home item fails
        // here rather than with a null intent later.
        throw new AssertionError("no item " + name);
    }

    /** The page's body of that class. */
    static <T extends View> T body(Activity page, Class<T> type) {
        // Breadth-first walk in which views is both the queue and the visited list, growing as i
        // moves along: the decor view sits at 0, its children follow it, and their children follow
        // them, so the shallowest match in child order wins.
        java.util.ArrayList<View> views = new java.util.ArrayList<>();
        views.add(page.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            if (type.isInstance(views.get(i))) {
                return type.cast(views.get(i));
            }
            if (views.get(i) instanceof android.view.ViewGroup) {
                for (int j = 0; j < ((android.view.ViewGroup) views.get(i)).getChildCount(); j++) {
                    views.add(((android.view.ViewGroup) views.get(i)).getChildAt(j));
                }
            }
        }
        // Every view has been checked and none is of the requested class.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static CListView find(Activity page) {
        return body(page, CListView.class);
    }

    /** The shown dialog whose title or message is that text, once it shows. */
    static AlertDialog dialog(String text) throws InterruptedException {
        // A one-slot array, because the lambda can capture only effectively final locals but must
        // still hand the match out.
        AlertDialog[] found = new AlertDialog[1];
        StartTest.waitFor(() -> {
            // Each poll rescans every shown dialog, and with no break the last match in the list
            // is kept.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                // String.valueOf turns a missing title or message into the text "null", so a
                // dialog that has only a message can still match on that message.
                if (d instanceof AlertDialog && d.isShowing() && (text.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))
                        || text.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        // If the wait ends with nothing found, the test fails and names the text it was looking
        // for.
        assertTrue("no dialog " + text, found[0] != null);
        return found[0];
    }

    static int rows(CListView v) {
        ListAdapter a = CListView.getListView(v).getAdapter();
        // The adapter counts two rows that are not notes, so 52 adapter rows give 50 notes; with
        // no adapter yet the count is 0, which lets waits poll safely before the first load.
        return a == null ? 0 : a.getCount() - 2;
    }

    /** The HTML of the page that the intent opens, once it shows. */
    static String shown(Intent intent) throws InterruptedException {
        // A separate BaseActivity is built for the intent; the page under test does not follow it.
        Activity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // Waits both for the web view to exist and for HTML to have been handed to it.
        StartTest.waitFor(() -> page.findViewById(R.id.content_web) != null
                && shadowOf((android.webkit.WebView) page.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL() != null);
        // The result is the raw HTML passed to loadDataWithBaseURL, so callers search it with
        // contains.
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL().data;
    }

    static void pull(ListView list) {
        // All three events share one timestamp; only their positions describe the gesture.
        long t = SystemClock.uptimeMillis();
        // A 240-pixel downward drag at x=10, from y=10 to y=250, made of press, move and release,
        // fed straight to onTouchEvent; the tests use it as pull-to-refresh.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 250, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 250, 0));
    }

    @Test
    public void listPagesRefreshAndOpen() throws Exception {
        // The controller is kept so that the same activity can be paused and resumed later in the
        // test.
        org.robolectric.android.controller.ActivityController<BaseActivity> controller =
                Robolectric.buildActivity(BaseActivity.class, intent("Notes")).setup();
        Activity page = controller.get();
        CListView v = find(page);
        StartTest.waitFor(() -> rows(v) == 50);
        assertEquals(50, rows(v));
        // the footer asks for page two: the 7 rows left
        ((XListView) CListView.getListView(v)).getFooter().performClick();
        // 50 + 7 = 57: the second page is appended to the first instead of replacing it.
        StartTest.waitFor(() -> rows(v) == 57);
        assertEquals(57, rows(v));
        // pulling down starts over from page one
        pull(CListView.getListView(v));
        StartTest.waitFor(() -> rows(v) == 50);
        assertEquals(50, rows(v));
        // a row opens its item
        CListView.getListView(v).getAdapter().getView(4, null, CListView.getListView(v)).performClick();
        assertTrue(shown(shadowOf(page).getNextStartedActivity()).contains("A walk up the hill"));
        // Position 3 is checked by name and content, and it is also the row the list must return
        // to after the resume below.
        View row = CListView.getListView(v).getAdapter().getView(3, null, CListView.getListView(v));
        row.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("Lantern street 3", ((ActionItem) opened.getSerializableExtra("ActionItem")).name);
        assertTrue(shown(opened).contains("Spring at the lake"));
        // back from it: the list is at that row again
        CListView.getListView(v).setSelection(40);
        // Pausing and resuming the same activity plays the return from the opened page.
        controller.pause().resume();
        StartTest.waitFor(() -> CListView.getListView(v).getFirstVisiblePosition() == 3);
        assertEquals(3, CListView.getListView(v).getFirstVisiblePosition());
        // home goes back to main
        v.findViewById(R.id.list_home).performClick();
        assertEquals(main.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listEndLoadsTheNextPageOnce() throws Exception {
        // A server whose pages hold 20 rows: the 57 notes make three pages.
        StubServer server = StubServer.start();
        // The original handler is kept so the wrapper can delegate to it and the finally block can
        // put it back.
        StubServer.Handler lists = server.handler("/list/List");
        // Synchronized, because the handler may append from a thread other than the test's while
        // the test reads the list.
        java.util.List<String> pages = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        // Runs for every list request: it forces PageSize to 20 before delegating, so the 57 notes
        // split into 20 + 20 + 17, and it records each requested Page.
        server.handle("/list/List", r -> {
            r.params.put("PageSize", "20");
            pages.add(r.get("Page"));
            return lists.answer(r);
        });
        try {
            CListView v = find(open("Notes"));
            StartTest.waitFor(() -> rows(v) == 20);
            // The request for page one is dropped here, so only requests caused by the scrolls
            // below are counted.
            pages.clear();
            // the end reached, and the list still settling there while page two loads
            XListView list = (XListView) CListView.getListView(v);
            // onScroll(view, first, visibleCount, total): 10 + 12 = 22 reaches the end of the 22
            // adapter rows; the second call, 11 + 11 = 22, reaches the end again while page two is
            // still in flight.
            list.onScroll(list, 10, 12, 22);
            list.onScroll(list, 11, 11, 22);
            StartTest.waitFor(() -> rows(v) == 40);
            assertEquals(40, rows(v));
            // Exactly one request, for page 2: the second end-of-list scroll must not ask for it
            // again.
            assertEquals(java.util.Arrays.asList("2"), pages);
        } finally {
            // Restored even when an assertion fails, so later tests see the unwrapped handler.
            server.handle("/list/List", lists);
        }
    }

    @Test
    public void queryFiltersAndShowsMessages() throws Exception {
        Activity page = open("Notes");
        CListView v = find(page);
        StartTest.waitFor(() -> rows(v) == 50);
        // The search box is the first child of the view's first child.
        EditText edit = (EditText) ((android.view.ViewGroup) v.getChildAt(0)).getChildAt(0);
        edit.setText("harbour");
        v.findViewById(R.id.list_search).performClick();
        // "harbour" narrows the 50 notes down to 5.
        StartTest.waitFor(() -> rows(v) == 5);
        assertEquals(5, rows(v));
        edit.setText("zzz");
        v.findViewById(R.id.list_search).performClick();
        // A query with no match shows a dialog and also puts the same text into the list row at
        // position 1.
        AlertDialog empty = dialog("Nothing matches \"zzz\".");
        TextView message = CListView.getListView(v).getAdapter().getView(1, null, CListView.getListView(v))
                .findViewById(R.id.snippet_text);
        assertEquals("Nothing matches \"zzz\".", message.getText().toString());
        // the offered action opens the whole list
        shadowOf(empty).clickOnItem(0);
        assertEquals("All of news", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).name);
        // A one-character query is refused with its own dialog, which is then dismissed.
        edit.setText("h");
        v.findViewById(R.id.list_search).performClick();
        dialog("Enter at least 2 characters to search.").dismiss();
        // a failed request: the error dialog offers a retry, which loads once the server answers
        ActionItem item = (ActionItem) page.getIntent().getSerializableExtra("ActionItem");
        String url = item.serverUrl;
        item.serverUrl = page.getString(R.string.server_url) + "/offline";
        page.getIntent().putExtra("ActionItem", item);
        edit.setText("");
        v.findViewById(R.id.list_search).performClick();
        AlertDialog error = dialog("Error");
        // The original address is restored before the retry, so the retried request succeeds.
        item.serverUrl = url;
        page.getIntent().putExtra("ActionItem", item);
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The retry loads the full first page again: 50 rows.
        StartTest.waitFor(() -> rows(v) == 50);
        assertEquals(50, rows(v));
    }

    @Test
    public void fullListPagesRefreshesAndRetries() throws Exception {
        Activity page = open("All notes");
        CListFullView v = body(page, CListFullView.class);
        // The list is the view's first child, and the counts below take off the same two non-note
        // rows that rows() does.
        XListView list = (XListView) v.getChildAt(0);
        StartTest.waitFor(() -> list.getAdapter().getCount() - 2 == 20);
        assertEquals(20, list.getAdapter().getCount() - 2);
        list.getFooter().performClick();
        StartTest.waitFor(() -> list.getAdapter().getCount() - 2 == 40);
        // the end of the list reached: the last page
        list.onScroll(list, 30, 12, 42);
        StartTest.waitFor(() -> list.getAdapter().getCount() - 2 == 57);
        assertEquals(57, list.getAdapter().getCount() - 2);
        // getCurrentPage stands at 3 after 20 + 20 + 17 rows.
        assertEquals(3, CListFullView.getCurrentPage(v));
        pull(list);
        StartTest.waitFor(() -> list.getAdapter().getCount() - 2 == 20);
        // Pulling resets both the rows and the page counter.
        assertEquals(1, CListFullView.getCurrentPage(v));
        // page two fails: the retry loads it once the server answers
        ActionItem item = (ActionItem) page.getIntent().getSerializableExtra("ActionItem");
        item.serverUrl = page.getString(R.string.server_url) + "/offline";
        page.getIntent().putExtra("ActionItem", item);
        list.getFooter().performClick();
        AlertDialog error = dialog("Loading failed, please try again.");
        // The page counter has already moved to 2 when the request fails, and the retry then
        // fetches that page.
        assertEquals(2, CListFullView.getCurrentPage(v));
        item.serverUrl = "";
        page.getIntent().putExtra("ActionItem", item);
        // The address was replaced again just before this, and the retry brings page two: 20 + 20
        // = 40.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(() -> list.getAdapter().getCount() - 2 == 40);
        assertEquals(40, list.getAdapter().getCount() - 2);
    }

    @Test
    public void catalogEntriesQueryByKind() throws Exception {
        Activity page = open("Notes by kind");
        CListView v = find(page);
        // Four kinds are listed.
        StartTest.waitFor(() -> rows(v) == 4);
        View tea = CListView.getListView(v).getAdapter().getView(4, null, CListView.getListView(v));
        // Each kind shows its note count in parentheses, and tapping Tea lists exactly those 14
        // notes.
        assertEquals("Tea (14)", ((TextView) tea).getText().toString());
        tea.performClick();
        StartTest.waitFor(() -> rows(v) == 14);
        assertEquals(14, rows(v));
    }
}
