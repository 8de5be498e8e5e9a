/*
 * Robolectric tests for the media screens reached from the home module's Media section: the image
 * viewer, the image dialog, the audio player and the album gallery. tapMedia() performs one Media
 * action and returns the recorded intent, which each test then builds into its activity; for
 * unknown sources the tests make intents by hand with a SourceID extra. Web content is read from
 * the shadow web view's last loadDataWithBaseURL call, and the player runs on ShadowMediaPlayer
 * with media info registered first.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stub.StubServer;
import unnamed.ActionItem;
import unnamed.ItemActionHelper;
import unnamed.ProgressSeekListener;
import unnamed.Section;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /** Starts the app and taps the home module's Media item number i; returns the intent it sends. */
    static Intent tapMedia(int i) throws Exception {
        // The home page's configuration arrives asynchronously, so the wait for appConfig must
        // come before the sections are read.
        main start = StartTest.openApp();
        StartTest.waitFor(() -> main.appConfig != null);
        ArrayList sections = main.appConfig.homeModule.sections;
        for (Object s : sections) {
            // Every section titled Media has its action i performed, but only the first intent
            // started is returned.
            if (((Section) s).title.equals("Media")) {
                ItemActionHelper.performAction(start, (ActionItem) ((Section) s).actions.get(i), null);
            }
        }
        // Null when nothing was started, for example when there is no Media section.
        return shadowOf(start).getNextStartedActivity();
    }

    static String page(ImageViewerActivity viewer) throws Exception {
        // viewer.controller is the viewer's web view, and the wait ends once HTML has been loaded
        // into it.
        StartTest.waitFor(() -> shadowOf(viewer.controller).getLastLoadDataWithBaseURL() != null);
        return shadowOf(viewer.controller).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void viewerShowsAlbumFromTappedImageAndSavesIt() throws Exception {
        Intent intent = tapMedia(1);
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        String html = page(viewer);
        // Shop window album: starts at its first image, then the second.
        assertTrue(html, html.indexOf("1 / 2 Shop window") < html.indexOf("2 / 2 Shop window"));
        // A touch on the images hides the bars.
        shadowOf(viewer.controller).getOnTouchListener().onTouch(viewer.controller,
                android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        assertEquals(View.GONE, viewer.findViewById(R.id.viewer_top).getVisibility());
        // Save (second menu row) stores the image among the app's pictures.
        GridView menu = viewer.findViewById(R.id.viewer_menu);
        // Row 1 of the menu grid is Save.
        menu.getAdapter().getView(1, null, menu).performClick();
        // The file is expected in the app's external Pictures directory, under the image's own
        // file name.
        File saved = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shop1.png");
        // Saving completes asynchronously, so both the file and its toast are waited for.
        StartTest.waitFor(() -> saved.exists() && ShadowToast.getLatestToast() != null);
        assertTrue(saved.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("shop1.png"));
        viewer.findViewById(R.id.viewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerOfUnknownImageShowsErrorPage() throws Exception {
        // A SourceID for which the server has no image.
        Intent intent = new Intent().putExtra("SourceID", "/images/detail/none.png");
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ImageViewerActivity.class);
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        assertTrue(page(viewer).contains("could not be loaded"));
    }

    @Test
    public void dialogShowsImageAndOpensViewer() throws Exception {
        // A home row's 64x40 image, in no album.
        Intent intent = new Intent().putExtra("SourceID", "/images/banner1.png");
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ImageViewDialogActivity.class);
        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
        ImageView image = dialog.findViewById(R.id.ivd_image);
        // The expected width is four fifths of the display: a 320-pixel display gives 256.
        int width = dialog.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        StartTest.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
        assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The height keeps the 64:40 ratio: 256 * 40 / 64 = 160.
        assertEquals(width * 40 / 64, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
        // Close passes the same SourceID to the full viewer and finishes the dialog.
        dialog.findViewById(R.id.ivd_close).performClick();
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/images/banner1.png", next.getStringExtra("SourceID"));
        assertTrue(dialog.isFinishing());
        // An image in no album is shown as 1 / 1.
        assertTrue(page(Robolectric.buildActivity(ImageViewerActivity.class, next).setup().get()).contains("1 / 1"));
    }

    @Test
    public void playerPlaysPausesAndSeeks() throws Exception {
        Intent intent = tapMedia(2);
        String url = "http://127.0.0.1:18316/images/detail/tone.wav";
        // ShadowMediaPlayer prepares only sources it has info for: here 100000 ms long with no
        // preparation delay, and the URL must match the one the player sets.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(100000, 0));
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        // Idling the main looper runs the queued prepare and start callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer mp = MediaPlayerActivity.getPlayer(player);
        assertTrue(mp.isPlaying());
        assertEquals(View.VISIBLE, MediaPlayerActivity.getTimeView(player).getVisibility());
        // The play button toggles, so a playing track pauses.
        player.findViewById(R.id.media_play).performClick();
        assertFalse(mp.isPlaying());
        SeekBar seek = MediaPlayerActivity.getSeekBar(player);
        // A user seek to progress 500 lands at 50000 ms, half of the 100000 ms length.
        new ProgressSeekListener(player).onProgressChanged(seek, 500, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50000, mp.getCurrentPosition());
        player.findViewById(R.id.media_play).performClick();
        // After resuming, the time label reads position / length, and 100000 ms prints as 1:40.
        StartTest.waitFor(() -> MediaPlayerActivity.getTimeView(player).getText().toString().endsWith("/ 1:40"));
        assertTrue(MediaPlayerActivity.getTimeView(player).getText().toString().startsWith("0:5"));
        // 65000 ms is 65 s, which is 1 min 5 s, with the seconds padded to two digits.
        assertEquals("1:05", MediaPlayerActivity.formatTime(65000));
        player.findViewById(R.id.media_close).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void playerOfUnknownMediaSaysSo() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MediaPlayerActivity.class)
                .putExtra("SourceID", "/images/detail/none.mp3");
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        // An unknown source leaves its message in the time view instead of a time.
        assertEquals("This media cannot be played (0).", MediaPlayerActivity.getTimeView(player).getText().toString());
        assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
    }

    @Test
    public void albumPagesThroughItsPictures() throws Exception {
        Intent intent = tapMedia(3);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        android.widget.Gallery gallery = AlbumActivity.getGallery(album);
        assertEquals(2, gallery.getAdapter().getCount());
        assertEquals("1/2", AlbumActivity.getTitleView(album).getText().toString());
        gallery.setSelection(1);
        // The listener is called directly with position 1, after which the title reads 2/2.
        gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 1, 0);
        assertEquals("2/2", AlbumActivity.getTitleView(album).getText().toString());
        // A picture list with an empty address: the gallery lays out an empty place for it.
        Intent gap = tapMedia(3).putExtra("piclist", ",/images/banner1.png".split(","));
        AlbumActivity holes = Robolectric.buildActivity(AlbumActivity.class, gap).setup().get();
        assertEquals("1/2", AlbumActivity.getTitleView(holes).getText().toString());
        // The empty address still takes a gallery slot, so the count is 2.
        assertEquals(2, AlbumActivity.getGallery(holes).getCount());
    }
}
