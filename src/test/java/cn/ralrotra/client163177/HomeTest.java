/*
 * Tests the home screen's module page built from server data: how many of each component it holds,
 * gallery auto-scroll and touch hold, per-kind row layouts, auto-scroll threads ending with the
 * activity, item, "More" and default actions, the search bar, pressed button colours, media cells
 * and the notice roller. The static helpers find, start, opened, touch and search do the shared
 * steps: open the app and wait for the page, walk the view tree by type, and read the action of
 * the next started activity. The server is restarted once for the class.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralrotra.client163177.component.ImgTxtButton;
import cn.ralrotra.client163177.component.ModulePageLayout;
import cn.ralrotra.client163177.component.MyGallery;
import cn.ralrotra.client163177.component.MyGridView;
import cn.ralrotra.client163177.component.MyListView;
import cn.ralrotra.client163177.component.MyRoller;
import unnamed.ActionItem;
import unnamed.ChoiceDialog;
import unnamed.SearchBarLayout;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /**
     * Walks the tree depth-first, root before children and children in order, so get(0) is the
     * first match in layout order. isInstance also matches subclasses, so searching for TextView
     * returns views of any TextView subclass too.
     */
    static ArrayList<View> find(View root, Class<?> type) {
        ArrayList<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        // Only ViewGroups recurse; any other view ends its branch.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static main start() throws Exception {
        main activity = StartTest.openApp();
        // The module page fills in asynchronously, so a first child means the sections have been
        // built.
        StartTest.waitFor(() -> main.getModuleView(activity).getChildCount() > 0);
        return activity;
    }

    static ActionItem opened(main activity) {
        // getNextStartedActivity consumes the intent, so each call reads the next started
        // activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    static void touch(View v, int action) {
        // A single-pointer event at (1,1) with the same down and event time and no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    @Test
    public void showsSectionsWithImagesFromServer() throws Exception {
        main activity = start();
        ModulePageLayout page = main.getModuleView(activity);
        // These counts fix the page's layout, and the index used with find in the other tests
        // depends on them.
        assertEquals(2, find(page, MyGallery.class).size());
        assertEquals(1, find(page, MyGridView.class).size());
        assertEquals(5, find(page, MyListView.class).size());
        assertEquals(1, find(page, MyRoller.class).size());
        assertEquals(8, find(page, ImgTxtButton.class).size());
        MyGallery gallery = (MyGallery) find(page, MyGallery.class).get(0);
        ImageView first = (ImageView) gallery.getSelectedView();
        // Waits until pixel (3,3) of the selected banner has the value expected from the server's
        // image, not just until some drawable is set.
        StartTest.waitFor(() -> ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(3, 3) == 0xFFE53935);
        Bitmap banner = ((BitmapDrawable) first.getDrawable()).getBitmap();
        assertEquals(0xFFE53935, banner.getPixel(3, 3));
        // The list of the grid's tiles is built from the page's data: four cells.
        assertEquals(4, ((MyGridView) find(page, MyGridView.class).get(0)).getAdapter().getCount());
    }

    @Test
    public void galleryScrollsByItselfAndTouchHoldsIt() throws Exception {
        main activity = start();
        MyGallery gallery = (MyGallery) find(main.getModuleView(activity), MyGallery.class).get(0);
        // Nothing is touched, so reaching position 1 shows the gallery advanced by itself.
        StartTest.waitFor(() -> gallery.getSelectedItemPosition() == 1);
        assertEquals(1, gallery.getSelectedItemPosition());
        // A down with no up holds the gallery; 3.5 seconds of wall-clock time pass, and the
        // position must still be 1.
        touch(gallery, MotionEvent.ACTION_DOWN);
        long until = System.currentTimeMillis() + 3500;
        StartTest.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(1, gallery.getSelectedItemPosition());
    }

    @Test
    public void rowsOfMixedKindsEachShowInTheirOwnLayout() throws Exception {
        // The second list holds mixed rows; each id exists only in one row layout, so finding it
        // shows which layout was inflated.
        MyListView articles = (MyListView) find(main.getModuleView(start()), MyListView.class).get(1);
        assertEquals("Cooking class", ((TextView) articles.getChildAt(1).findViewById(R.id.module_row_video_title)).getText().toString());
        assertEquals("Opening hours", ((TextView) articles.getChildAt(2).findViewById(R.id.module_row_text_subject)).getText().toString());
    }

    @Test
    public void galleriesStopScrollingWhenThePageIsGone() throws Exception {
        // the home's two galleries scroll on threads of their own, which end with the page
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        org.robolectric.android.controller.ActivityController<main> home = Robolectric.buildActivity(main.class).setup();
        StartTest.waitFor(() -> main.getModuleView(home.get()).getChildCount() > 0);
        ArrayList<Thread> scrolling = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("auto-scroll") && !before.contains(t)) {
                scrolling.add(t);
            }
        }
        assertEquals(2, scrolling.size());
        // Runs the activity through to destroy, after which both threads must end.
        home.pause().stop().destroy();
        StartTest.waitFor(() -> scrolling.stream().noneMatch(Thread::isAlive));
        assertEquals(0, scrolling.stream().filter(Thread::isAlive).count());
    }

    @Test
    public void itemsAndMoreOpenTheirActions() throws Exception {
        main activity = start();
        ModulePageLayout page = main.getModuleView(activity);
        MyGridView grid = (MyGridView) find(page, MyGridView.class).get(0);
        // Clicks grid position 2, the third cell, directly through the adapter view.
        grid.performItemClick(null, 2, 2);
        assertEquals("Sports", opened(activity).name);
        // The click goes to the parent of the first "More" label, and the break stops after that
        // one.
        for (View v : find(page, TextView.class)) {
            if ("More".contentEquals(((TextView) v).getText())) {
                ((View) v.getParent()).performClick();
                break;
            }
        }
        assertEquals("News", opened(activity).name);
        // A row with two actions runs the one flagged default and offers both.
        MyListView list = (MyListView) find(page, MyListView.class).get(0);
        // getView builds row 1 of the first list, and its click runs the default action; the
        // "InnerItem" extra carries both actions.
        list.getAdapter().getView(1, null, list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Price chart", ((ActionItem) intent.getSerializableExtra("ActionItem")).name);
        assertEquals(2, ((ChoiceDialog) intent.getSerializableExtra("InnerItem")).actions.size());
    }

    @Test
    public void searchOpensTheSearchWithTheWordAndButtonsShowPress() throws Exception {
        main activity = start();
        ModulePageLayout page = main.getModuleView(activity);
        SearchBarLayout bar = (SearchBarLayout) find(page, SearchBarLayout.class).get(0);
        bar.input.setText("red shoes");
        bar.button.performClick();
        ActionItem search = opened(activity);
        assertEquals(140, search.type);
        // The keyword is form-encoded, so the space becomes "+".
        assertEquals("Keyword=red+shoes", search.actionParam);
        // the list it opens holds the rows the word finds
        cn.ralrotra.client163177.view.CListView harbour = search(activity, bar, "harbour");
        cn.ralrotra.client163177.view.CListView tea = search(activity, bar, "tea");
        // Both searches are awaited together, since their lists load in parallel.
        StartTest.waitFor(() -> ListsTest.rows(harbour) == 5 && ListsTest.rows(tea) == 14);
        assertEquals(5, ListsTest.rows(harbour));
        assertEquals(14, ListsTest.rows(tea));
        search(activity, bar, "h");
        // A one-letter search shows a dialog with this message.
        ListsTest.dialog("Enter at least 2 characters to search.");

        ImgTxtButton shake = (ImgTxtButton) find(page, ImgTxtButton.class).get(0);
        touch(shake, MotionEvent.ACTION_DOWN);
        // Pressing switches the label to the pressed colour and releasing switches it back.
        assertEquals(activity.getResources().getColor(R.color.imgtxt_text_pressed), shake.text.getCurrentTextColor());
        touch(shake, MotionEvent.ACTION_UP);
        assertEquals(activity.getResources().getColor(R.color.imgtxt_text), shake.text.getCurrentTextColor());
        shake.performClick();
        // performClick runs the button's action, of type 300.
        assertEquals(300, opened(activity).type);
    }

    /**
     * Types the word, presses search, builds the BaseActivity from the started intent, and returns
     * the CListView that ListsTest.find locates in it.
     */
    static cn.ralrotra.client163177.view.CListView search(main activity, SearchBarLayout bar, String word) throws Exception {
        bar.input.setText(word);
        bar.button.performClick();
        return ListsTest.find(Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get());
    }

    @Test
    public void mediaAndPhotosCellsOpenTheirScreens() throws Exception {
        main activity = start();
        // Pairs of button label and the activity class it must start; the loop steps by two.
        String[] opens = {"Tone", MediaPlayerActivity.class.getName(), "Banners", AlbumActivity.class.getName(),
                "Photos", BaseActivity.class.getName()};
        for (int i = 0; i < opens.length; i += 2) {
            for (View b : find(main.getModuleView(activity), ImgTxtButton.class)) {
                // Every button with the label is clicked, but only the next started activity is
                // checked.
                if (opens[i].contentEquals(((ImgTxtButton) b).text.getText())) {
                    b.performClick();
                }
            }
            assertEquals(opens[i + 1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void rollerRollsToTheNextNoticeAndOpensItsSection() throws Exception {
        main activity = start();
        MyRoller roller = (MyRoller) find(main.getModuleView(activity), MyRoller.class).get(0);
        // nextFrame gets its child once the roller has prepared the next notice.
        StartTest.waitFor(() -> roller.nextFrame.getChildCount() > 0);
        TextView next = (TextView) roller.nextFrame.getChildAt(0).findViewById(0x7f090055);
        assertEquals("New coupons every Friday", next.getText().toString());
        // The roll index of 1 means the second notice is the one rolled in.
        assertEquals(1, ModulePageLayout.getRollIndex(main.getModuleView(activity)));
        // The notices have no actions of their own; a tap runs their section's.
        roller.performClick();
        assertEquals("Notices", opened(activity).name);
    }
}
