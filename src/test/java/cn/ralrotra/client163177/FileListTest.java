package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileListTest {
    @Test
    public void opensFoldersGoesUpAndReturnsTheChosenFile() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick");
        new File(root, "photos").mkdirs();
        new File(root, "photos/a.jpg").createNewFile();
        new File(root, "notes.txt").createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileListActivity.class)
                .putExtra("Path", root.getPath());
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
        ListView list = activity.listView;
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2); // photos/ (sorted after notes.txt)
        assertEquals(new File(root, "photos").getPath(), activity.titleText.getText().toString());
        list.performItemClick(null, 0, 0); // ..
        assertEquals(root.getPath(), activity.titleText.getText().toString());
        list.performItemClick(null, 1, 1); // notes.txt
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new File(root, "notes.txt").getPath(), shadowOf(activity).getResultIntent().getStringExtra("Path"));
    }
}
