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
import cn.ralrotra.client163177.view.CListView;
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

    static ArrayList<View> find(View root, Class<?> type) {
        ArrayList<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static main start() throws Exception {
        main activity = StartTest.openApp();
        StartTest.waitFor(() -> main.getModuleView(activity).getChildCount() > 0);
        return activity;
    }

    static ActionItem opened(main activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    @Test
    public void showsSectionsWithImagesFromServer() throws Exception {
        main activity = start();
        ModulePageLayout page = main.getModuleView(activity);
        assertEquals(2, find(page, MyGallery.class).size());
        assertEquals(1, find(page, MyGridView.class).size());
        assertEquals(5, find(page, MyListView.class).size());
        assertEquals(1, find(page, MyRoller.class).size());
        assertEquals(11, find(page, ImgTxtButton.class).size());
        MyGallery gallery = (MyGallery) find(page, MyGallery.class).get(0);
        ImageView first = (ImageView) gallery.getSelectedView();
        StartTest.waitFor(() -> ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 64);
        Bitmap banner = ((BitmapDrawable) first.getDrawable()).getBitmap();
        assertEquals(0xFFE53935, banner.getPixel(3, 3));
        // The list of the grid's tiles is built from the page's data: four cells.
        assertEquals(4, ((MyGridView) find(page, MyGridView.class).get(0)).getAdapter().getCount());
    }

    @Test
    public void galleryScrollsByItselfAndTouchHoldsIt() throws Exception {
        main activity = start();
        MyGallery gallery = (MyGallery) find(main.getModuleView(activity), MyGallery.class).get(0);
        StartTest.waitFor(() -> gallery.getSelectedItemPosition() == 1);
        assertEquals(1, gallery.getSelectedItemPosition());
        touch(gallery, MotionEvent.ACTION_DOWN);
        long until = System.currentTimeMillis() + 3500;
        StartTest.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(1, gallery.getSelectedItemPosition());
    }

    @Test
    public void itemsAndMoreOpenTheirActions() throws Exception {
        main activity = start();
        ModulePageLayout page = main.getModuleView(activity);
        MyGridView grid = (MyGridView) find(page, MyGridView.class).get(0);
        grid.performItemClick(null, 2, 2);
        assertEquals("Sports", opened(activity).name);
        for (View v : find(page, TextView.class)) {
            if ("More".contentEquals(((TextView) v).getText())) {
                ((View) v.getParent()).performClick();
                break;
            }
        }
        assertEquals("News", opened(activity).name);
        // A row with two actions runs the one flagged default and offers both.
        MyListView list = (MyListView) find(page, MyListView.class).get(0);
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
        // two words, two lists of the rows that hold them; one letter, the server's message
        assertEquals(3, rows(search(activity, bar, "harbour garden")));
        assertEquals(15, rows(search(activity, bar, "books")));
        search(activity, bar, "h");
        ListsTest.dialog("Enter at least 2 characters to search.");

        ImgTxtButton shake = (ImgTxtButton) find(page, ImgTxtButton.class).get(0);
        touch(shake, MotionEvent.ACTION_DOWN);
        assertEquals(activity.getResources().getColor(R.color.c_home_006d), shake.text.getCurrentTextColor());
        touch(shake, MotionEvent.ACTION_UP);
        assertEquals(activity.getResources().getColor(R.color.c_home_006c), shake.text.getCurrentTextColor());
        shake.performClick();
        assertEquals(300, opened(activity).type);
    }

    static CListView search(main activity, SearchBarLayout bar, String word) {
        bar.input.setText(word);
        bar.button.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(140, ((ActionItem) intent.getSerializableExtra("ActionItem")).type);
        return ListsTest.find(Robolectric.buildActivity(BaseActivity.class, intent).setup().get());
    }

    static int rows(CListView list) throws Exception {
        StartTest.waitFor(() -> ListsTest.rows(list) > 0);
        return ListsTest.rows(list);
    }

    static Intent tapCell(main activity, String title) {
        for (View v : find(main.getModuleView(activity), ImgTxtButton.class)) {
            if (title.contentEquals(((ImgTxtButton) v).text.getText())) {
                v.performClick();
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mediaAndPhotoCellsOpenTheirScreens() throws Exception {
        main activity = start();
        assertEquals(MediaPlayerActivity.class.getName(), tapCell(activity, "Tone").getComponent().getClassName());
        Intent album = tapCell(activity, "Banners");
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(2, album.getStringArrayExtra("piclist").length);
        assertEquals(380, ((ActionItem) tapCell(activity, "Photos").getSerializableExtra("ActionItem")).type);
    }

    @Test
    public void rollerRollsToTheNextNoticeAndOpensItsSection() throws Exception {
        main activity = start();
        MyRoller roller = (MyRoller) find(main.getModuleView(activity), MyRoller.class).get(0);
        StartTest.waitFor(() -> roller.nextFrame.getChildCount() > 0);
        TextView next = (TextView) roller.nextFrame.getChildAt(0).findViewById(0x7f090055);
        assertEquals("New coupons every Friday", next.getText().toString());
        assertEquals(1, ModulePageLayout.getRollIndex(main.getModuleView(activity)));
        // The notices have no actions of their own; a tap runs their section's.
        roller.performClick();
        assertEquals("Notices", opened(activity).name);
    }
}
