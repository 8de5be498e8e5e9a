package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ralrotra.client163177.view.CListGridView;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.ContentItem;

@RunWith(RobolectricTestRunner.class)
public class GridTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void kindsThenPicturesInOrder() throws Exception {
        Activity page = ListsTest.open("Pictures");
        CListGridView v = ListsTest.body(page, CListGridView.class);
        GridView grid = (GridView) v.getChildAt(1);
        StartTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertEquals(4, grid.getAdapter().getCount());
        // the fourth kind (Tea): its 14 pictures
        grid.getAdapter().getView(3, null, grid).performClick();
        StartTest.waitFor(() -> grid.getAdapter().getCount() == 14);
        assertEquals(14, grid.getAdapter().getCount());
        ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
        StartTest.waitFor(() -> cell.getDrawable() != null);
        assertTrue(cell.getDrawable() != null);
        assertEquals("4", ((ContentItem) grid.getAdapter().getItem(0)).id);
        // the second option: last to first
        ListView options = (ListView) v.getChildAt(0);
        View option = options.getAdapter().getView(1, null, options);
        assertEquals("Last to first", ((TextView) option.findViewById(R.id.optionEntryName)).getText().toString());
        option.findViewById(R.id.optionEntryName).performClick();
        StartTest.waitFor(() -> "56".equals(((ContentItem) grid.getAdapter().getItem(0)).id));
        assertEquals("56", ((ContentItem) grid.getAdapter().getItem(0)).id);
        assertEquals(1, CListGridView.getSelectedIndex(v));
        // a picture opens its item
        grid.getAdapter().getView(0, null, grid).performClick();
        ActionItem opened = (ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals("Golden market 56", opened.name);
        assertEquals(180, opened.type);
    }
}
