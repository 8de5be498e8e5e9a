/*
 * Tests the two web start modes. HtmlModeActivity (item 330) loads the start page under an
 * advertisement that hides after a delay, and has a toolbar, floating buttons in full screen, and
 * a file chooser. PhoneGap (item 331) shows a splash advertisement at most once a day, keyed by
 * the date stored under LastAdvPopupDate. Further tests cover an advertisement that shows no
 * image, and a server configuration that starts HTML mode. Tests that replace a server handler put
 * the original back in a finally block, or stop the server.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Date;

import unnamed.AdvInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the cached advertisement as Android does
public class HtmlModeTest {
    /**
     * The URL both web modes must load first.
     */
    private static final String START = "http://127.0.0.1:18316/web/Page.ashx?Name=start";

    /**
     * A down and an up at the same point 50 ms apart, with no move in between, so the view sees a
     * plain tap.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void htmlModeShowsAdPageAndToolbar() throws Exception {
        HtmlModeActivity a = WebStart.open(WebStart.start(), WebStart.item(330), HtmlModeActivity.class);
        // The web view is created asynchronously, so it may still be null while polling.
        StartTest.waitFor(() -> a.webView != null && shadowOf(a.webView).getLastLoadedUrl() != null);
        assertEquals(START, shadowOf(a.webView).getLastLoadedUrl());
        View ad = HtmlModeActivity.getAdContainer(a);
        assertEquals(View.VISIBLE, ad.getVisibility());
        Bitmap adv = ((BitmapDrawable) ((ImageView) HtmlModeActivity.getAdContainer(a).getChildAt(0)).getDrawable()).getBitmap();
        // 40 wide and 20 high gives width / 2 == height, which shows the decoded bitmap is that
        // file.
        assertEquals(adv.getWidth() / 2, adv.getHeight()); // the named adv.png is 40x20
        // Advancing the main looper by 3000 ms runs the delayed hide; after that the advertisement
        // must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, ad.getVisibility());
        // The advertisement's image opens its first action.
        HtmlModeActivity.getAdContainer(a).getChildAt(0).performClick();
        // 121 is the id of the advertisement's first action.
        assertEquals(121, ((unnamed.ActionItem) shadowOf(a).getNextStartedActivity()
                .getSerializableExtra("ActionItem")).id);

        HtmlModeActivity.getReloadButton(a).performClick();
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        HtmlModeActivity.getMenuButton(a).performClick();
        // The menu dialog lists two entries.
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());

        // Full screen: touching the page swaps the toolbar for the floating buttons; a tap brings it back.
        tap(a.webView);
        // A tap on the page hides the toolbar and shows the close button.
        assertEquals(View.GONE, HtmlModeActivity.getToolbar(a).getVisibility());
        assertEquals(View.VISIBLE, HtmlModeActivity.getCloseButton(a).getVisibility());
        // Dragging a floating button moves it and is no tap: the toolbar stays hidden.
        long t = SystemClock.uptimeMillis();
        View close = HtmlModeActivity.getCloseButton(a);
        close.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A 55-pixel move between down and up turns the gesture into a drag.
        close.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, 60, 0));
        close.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 60, 0));
        assertEquals(View.GONE, HtmlModeActivity.getToolbar(a).getVisibility());
        tap(HtmlModeActivity.getCloseButton(a));
        assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(a).getVisibility());

        // A file the page asked for comes back to it.
        final Object[] chosen = {"none"};
        // Calls the chrome client's file chooser directly, with a callback that stores what it
        // gets; the other arguments are null.
        shadowOf(a.webView).getWebChromeClient().onShowFileChooser(a.webView, v -> chosen[0] = v, null);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/2")));
        // The callback gets a one-element array holding the returned Uri.
        assertEquals(Uri.parse("content://x/2"), ((Uri[]) chosen[0])[0]);

        // The next start shows the cached advertisement again, until its time or a touch.
        HtmlModeActivity b = WebStart.open(WebStart.start(), WebStart.item(330), HtmlModeActivity.class);
        StartTest.waitFor(() -> b.webView != null && shadowOf(b.webView).getLastLoadedUrl() != null);
        // This second start has an image from the first start's download.
        assertNotNull(((ImageView) HtmlModeActivity.getAdContainer(b).getChildAt(0)).getDrawable());
        assertEquals(View.VISIBLE, HtmlModeActivity.getAdContainer(b).getVisibility());
        HtmlModeActivity.getAdContainer(b).getChildAt(0).performClick(); // a touch dismisses it
        assertEquals(View.GONE, HtmlModeActivity.getAdContainer(b).getVisibility());
    }

    @Test
    public void phoneGapShowsAdOnceThenStartPage() throws Exception {
        main m = WebStart.start();
        PhoneGap pg = WebStart.open(m, WebStart.item(331), PhoneGap.class);
        // The ad is shown asynchronously after the activity starts.
        StartTest.waitFor(() -> PhoneGap.isAdShown(pg));
        assertEquals(View.VISIBLE, PhoneGap.getSplashLayout(pg).getVisibility());
        Bitmap adv = ((BitmapDrawable) PhoneGap.getAdImage(pg).getDrawable()).getBitmap();
        // 24 wide and 36 high gives 24 * 3 / 2 == 36.
        assertEquals(adv.getWidth() * 3 / 2, adv.getHeight()); // the named adv2.png is 24x36
        // No page may be loaded while the ad shows; the app view may not exist yet, hence the null
        // check.
        assertNull(PhoneGap.getAppView(pg) == null ? null : shadowOf(PhoneGap.getAppView(pg)).getLastLoadedUrl());
        long t = SystemClock.uptimeMillis();
        StartTest.waitFor(() -> {
            // Each poll also advances the main looper by 100 ms, so the splash's delayed steps
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return PhoneGap.getAppView(pg) != null && shadowOf(PhoneGap.getAppView(pg)).getLastLoadedUrl() != null;
        });
        assertEquals(View.GONE, PhoneGap.getSplashLayout(pg).getVisibility());
        assertEquals(START, shadowOf(PhoneGap.getAppView(pg)).getLastLoadedUrl());
        assertEquals(PhoneGapZhuiPlugin.class.getName(),
                PhoneGap.getAppView(pg).pluginManager.getClassName("PhoneGapZhuiPlugin"));
        String shown = PhoneGap.getPrefsHelper(pg).getString("LastAdvPopupDate");
        // The stored value starts with today's date in yyyy-MM-dd form.
        assertTrue(shown.startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date())));

        // Shown at most once a day: the next start goes straight to the page.
        PhoneGap again = WebStart.open(m, WebStart.item(331), PhoneGap.class);
        StartTest.waitFor(() -> PhoneGap.getAppView(again) != null
                && shadowOf(PhoneGap.getAppView(again)).getLastLoadedUrl() != null);
        assertFalse(PhoneGap.isAdShown(again));
        // The ad settings still load as an AdvInfo even though no ad is shown.
        assertTrue(again.adConfig instanceof AdvInfo);

        // A day later it shows again, and a touch hides it.
        PhoneGap.getPrefsHelper(pg).putString("LastAdvPopupDate", "2000-01-01 00:00:00");
        PhoneGap third = WebStart.open(m, WebStart.item(331), PhoneGap.class);
        StartTest.waitFor(() -> PhoneGap.isAdShown(third));
        assertTrue(PhoneGap.isAdShown(third));
        tap(PhoneGap.getSplashLayout(third));
        StartTest.waitFor(() -> PhoneGap.getAppView(third) != null
                && shadowOf(PhoneGap.getAppView(third)).getLastLoadedUrl() != null);
        assertEquals(View.GONE, PhoneGap.getSplashLayout(third).getVisibility());
    }

    @Test
    public void phoneGapAdWithoutImageStillOpensStartPage() throws Exception {
        main m = WebStart.start();
        // The advertisement is due but of a display type that shows no image.
        stub.StubServer.Handler adv = stub.StubServer.start().handler("/web/Adv");
        // The wrapped handler changes DisplayType from 0 to 2 in the original answer.
        stub.StubServer.start().handle("/web/Adv", r -> ((String) adv.answer(r)).replace("<DisplayType>0<", "<DisplayType>2<"));
        try {
            PhoneGap pg = WebStart.open(m, WebStart.item(331), PhoneGap.class);
            StartTest.waitFor(() -> PhoneGap.getAppView(pg) != null && shadowOf(PhoneGap.getAppView(pg)).getLastLoadedUrl() != null);
            assertEquals(START, shadowOf(PhoneGap.getAppView(pg)).getLastLoadedUrl());
            assertFalse(PhoneGap.isAdShown(pg));
        } finally {
            // Restoring the handler means later tests see the original advertisement.
            stub.StubServer.start().handle("/web/Adv", adv);
        }
    }

    @Test
    public void configurationInHtmlModeStartsIt() throws Exception {
        // The server configured for HTML mode: its configuration says Mode 1.
        String config = stub.StubServer.data("core/config.xml").replace("<WebMode><Mode>0</Mode>", "<WebMode><Mode>1</Mode>");
        stub.StubServer.start().handle("/app/AppConfig", r -> stub.StubServer.xml(true, "", config));
        try {
            main m = org.robolectric.Robolectric.buildActivity(main.class).setup().get();
            // With Mode 1 the main activity finishes once it has read the configuration.
            StartTest.waitFor(m::isFinishing);
            Intent next = shadowOf(m).getNextStartedActivity();
            assertEquals(HtmlModeActivity.class.getName(), next.getComponent().getClassName());
            // The "url" extra holds the start page's path without the host.
            assertEquals("/web/Page.ashx?Name=start", next.getStringExtra("url"));
        } finally {
            stub.StubServer.stop();
        }
    }
}
