/*
 * Drives the app from the home screen to a form whose image field starts a pick for result, then
 * checks that the pick intent resolves to FileListActivity, that the picker lists the external
 * storage root, moves into and out of folders, and hands the chosen file back to the form. Files
 * are written into external storage before the server starts, so the row positions used below are
 * known. A second pass deletes the folder on screen and checks that going up reports this with a
 * toast while the shown folder and its rows stay.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client163177.view.ActionView;
import stub.StubServer;
import unnamed.FormInput;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the form decodes the picked image as Android does
public class FileListTest {
    @Test
    public void formImagePickOffersTheFileListWhichReturnsTheChosenFile() throws Exception {
        // The root's known entries are photos/ and notes.txt, so the listing below reads "..",
        // notes.txt, photos in that order.
        File root = Environment.getExternalStorageDirectory();
        new File(root, "photos").mkdirs();
        // a.png is a copy of a data tile image, so the width checked after picking it is that
        // tile's width.
        Files.write(new File(root, "photos/a.png").toPath(), Files.readAllBytes(StubServer.dataFile("images/tile1.png").toPath()));
        new File(root, "notes.txt").createNewFile();
        StubServer.start();
        // The Discover group's "Book a table" form; its image pick asks for content.
        main start = StartTest.openApp();
        ((LinearLayout) start.findViewById(R.id.nav_bar)).getChildAt(1).performClick();
        // Robolectric only records the started intent, so the page is built from it by hand.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        ViewGroup tabs = page.findViewById(R.id.page_tabs);
        // There is no break, so every tab with this text is clicked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals("Book a table")) {
                tabs.getChildAt(i).performClick();
            }
        }
        ActionView form = (ActionView) page.contentLayout.getChildAt(0);
        // Waiting for all six inputs makes index 5, the image input checked later, safe to read.
        StartTest.waitFor(() -> ActionView.getFormInputs(form).size() == 6);
        ViewGroup fields = (ViewGroup) form.getChildAt(0);
        // The second-to-last field is the one that starts the pick; it is clicked again in the
        // second pass.
        fields.getChildAt(fields.getChildCount() - 2).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // The intent is resolved through the package manager with MATCH_DEFAULT_ONLY, so this
        // checks that the picker's intent filter matches.
        assertEquals(FileListActivity.class.getName(), page.getPackageManager()
                .queryIntentActivities(pick, PackageManager.MATCH_DEFAULT_ONLY).get(0).activityInfo.name);

        // A copy of the pick intent, so the picker gets its own instance.
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class, new Intent(pick)).setup().get();
        ListView list = activity.listView;
        // One row more than the root holds: the ".." row at position 0.
        assertEquals(root.list().length + 1, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2); // photos/ (sorted after notes.txt)
        // The title shows the current folder's full path, so it proves where the picker is.
        assertEquals(new File(root, "photos").getPath(), activity.titleText.getText().toString());
        list.performItemClick(null, 0, 0); // ..
        assertEquals(root.getPath(), activity.titleText.getText().toString());
        list.performItemClick(null, 2, 2);
        // Inside photos the rows are ".." and a.png, so row 1 is the file.
        list.performItemClick(null, 1, 1); // a.png
        // Passes the picker's result code and data back to the page, as the system would when the
        // picker finishes.
        shadowOf(page).receiveResult(pick, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        form.onWindowFocusChanged(true);
        // The expected width of 32 is that of tile1.png, so this shows the file picked from the
        // list was decoded into the image input.
        assertEquals(32, ((ImageView) ((FormInput) ActionView.getFormInputs(form).get(5)).view).getDrawable().getIntrinsicWidth());

        // Going up to a folder that is gone says so; the folder shown stays, and a file there is picked.
        File day = new File(root, "trip/day1");
        day.mkdirs();
        new File(day, "c.png").createNewFile();
        fields.getChildAt(fields.getChildCount() - 2).performClick();
        pick = shadowOf(page).getNextStartedActivityForResult().intent;
        FileListActivity trip = Robolectric.buildActivity(FileListActivity.class, new Intent(pick)).setup().get();
        // Rows are "..", notes.txt, photos, trip, so trip is row 3.
        trip.listView.performItemClick(null, 3, 3); // trip/
        trip.listView.performItemClick(null, 1, 1); // day1/
        // Deletion goes file first, then day1, then trip, because File.delete only removes empty
        // folders.
        new File(day, "c.png").delete();
        day.delete();
        day.getParentFile().delete();
        // Clearing old toasts means a non-null latest toast must come from the ".." click.
        ShadowToast.reset();
        trip.listView.performItemClick(null, 0, 0); // ..
        assertNotNull(ShadowToast.getLatestToast());
        // The picker stays in day1 even though the folder is gone.
        assertEquals(day.getPath(), trip.titleText.getText().toString());
        trip.listView.performItemClick(null, 1, 1); // c.png
        // The rows built before the deletion are still on screen, so row 1 is c.png and its path
        // comes back under the "Path" extra.
        assertEquals(new File(day, "c.png").getPath(), shadowOf(trip).getResultIntent().getStringExtra("Path"));
    }
}
