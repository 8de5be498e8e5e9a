/*
 * Robolectric tests of the photo album picker opened from the home screen: picking and removing
 * photos, confirming and cancelling, and taking a camera photo with storage mounted or unmounted.
 * Before each test the nested Media provider is registered under the "media" authority and
 * refilled with three rows in two buckets, so the album list and grid always start from the same
 * photos. The camera test writes a real JPEG where the capture intent points and collects the
 * bytes the app saves into the media store.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stub.StubServer;
import unnamed.SelectedPic;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /** The device's media store: photos as rows of id, bucket id and bucket name; new ones go to "Camera". */
    public static class Media extends ContentProvider {
        /**
         * Each row is {id, bucket id, bucket name}. The list is static so that photos() can reset
         * it before each test and insert can add to it during a test.
         */
        static final ArrayList rows = new ArrayList();

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            for (int i = rows.size() - 1; i >= 0; i--) { // newest first
                Object[] row = (Object[]) rows.get(i);
                // A null selection returns every row; otherwise only args[0] is compared, against
                // the bucket id, so any selection acts as a bucket filter.
                if (where == null || row[1].equals(args[0])) {
                    Object[] out = new Object[columns.length];
                    for (int k = 0; k < columns.length; k++) {
                        // Columns other than _id and bucket_id all receive the bucket name.
                        out[k] = columns[k].equals("_id") ? row[0] : columns[k].equals("bucket_id") ? row[1] : row[2];
                    }
                    c.addRow(out);
                }
            }
            return c;
        }

        public Uri insert(Uri uri, ContentValues values) {
            // Each insert adds a Camera row with the next id; after the three starting rows the
            // new uri ends in 4, which the camera test relies on.
            rows.add(new Object[]{rows.size() + 1, "1", "Camera"});
            return Uri.parse("content://media/external/images/media/" + rows.size());
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 1;
        }

        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    @Before
    public void photos() {
        Media.rows.clear();
        Media.rows.add(new Object[]{1, "1", "Camera"});
        Media.rows.add(new Object[]{2, "2", "Screenshots"});
        Media.rows.add(new Object[]{3, "1", "Camera"});
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** From the app's start, the albums page, with the album of that row open. */
    static BaseActivity openAlbum(int row) throws Exception {
        BaseActivity page = (BaseActivity) AccountTest.openFromHome(380);
        ListView albums = page.findViewById(R.id.weshopalbum_list);
        // The three rows fall into two bucket ids, which give two albums.
        assertEquals(2, albums.getAdapter().getCount());
        albums.getAdapter().getView(row, null, albums).performClick();
        return page;
    }

    static View cell(BaseActivity page, int id, int position) {
        GridView grid = page.findViewById(id);
        return grid.getAdapter().getView(position, null, grid);
    }

    static String count(BaseActivity page) {
        return ((TextView) page.findViewById(R.id.weshopalbum_count)).getText().toString();
    }

    @Test
    public void pickPhotosRemoveOneAndConfirm() throws Exception {
        BaseActivity page = openAlbum(0);
        // The Camera album has two photos but three cells, because cell 0 starts the camera, as
        // the camera tests show.
        assertEquals(3, ((GridView) page.findViewById(R.id.weshopalbum_grid)).getAdapter().getCount());
        // With newest first, cell 1 is photo 3 and cell 2 is photo 1, so two picks bring the count
        // to 2 of 9.
        cell(page, R.id.weshopalbum_grid, 1).findViewById(R.id.weshopalbum_cover).performClick();
        cell(page, R.id.weshopalbum_grid, 2).findViewById(R.id.weshopalbum_cover).performClick();
        assertEquals("2/9", count(page));
        cell(page, R.id.weshopalbum_selected, 1).performClick(); // the first pick, photo 3
        assertEquals("1/9", count(page));
        page.findViewById(R.id.weshopalbum_confirm).performClick();
        assertTrue(page.isFinishing());
        ArrayList pics = shadowOf(page).getResultIntent().getParcelableArrayListExtra("SelectedPics");
        assertEquals(2, pics.size());
        assertEquals("1", ((SelectedPic) pics.get(0)).id);
    }

    @Test
    public void cancelReturnsNone() throws Exception {
        BaseActivity page = openAlbum(1);
        cell(page, R.id.weshopalbum_grid, 1).findViewById(R.id.weshopalbum_cover).performClick();
        page.findViewById(R.id.weshopalbum_cancel).performClick();
        // Cancel finishes with result code 50000 and an intent without extras, even though a photo
        // was picked.
        assertEquals(50000, shadowOf(page).getResultCode());
        assertNull(shadowOf(page).getResultIntent().getExtras());
    }

    @Test
    public void cameraPhotoIsSavedAndPicked() throws Exception {
        // Storage must be mounted for the camera to be started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseActivity page = openAlbum(0);
        cell(page, R.id.weshopalbum_grid, 0).findViewById(R.id.weshopalbum_cover).performClick();
        Intent capture = shadowOf(page).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // the camera writes its picture to the file it was given
        Uri output = capture.getParcelableExtra("output");
        // The output extra is a file uri, so its path can be written directly.
        FileOutputStream out = new FileOutputStream(output.getPath());
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // the media store takes the scaled picture as its next image
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Collects the bytes written to the uri of the provider's fourth row, which the next
        // insert creates.
        shadowOf(page.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/4"), saved);
        // Delivering the capture result makes the app save a scaled copy through insert, pick it
        // and ask for a media scan; this finishes later, so the test waits for the count.
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, null);
        StartTest.waitFor(() -> count(page).equals("1/9"));
        assertEquals(4, Media.rows.size());
        assertTrue(saved.size() > 0);
        // the media scanner is asked to take the new image in
        assertTrue(shadowOf(page).getBroadcastIntents().stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                .equals(i.getAction()) && i.getData().getLastPathSegment().equals("4")));
        // The grid grows by one cell for the new photo.
        assertEquals(4, ((GridView) page.findViewById(R.id.weshopalbum_grid)).getAdapter().getCount());
    }

    @Test
    public void cameraNeedsStorage() throws Exception {
        // With storage unmounted no capture starts, and the dialog's message ends with the storage
        // state string.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        BaseActivity page = openAlbum(0);
        cell(page, R.id.weshopalbum_grid, 0).findViewById(R.id.weshopalbum_cover).performClick();
        assertTrue(AccountTest.dialogMessage().endsWith(Environment.MEDIA_UNMOUNTED));
    }
}
