/*
 * Tests the shake screen, a BaseActivity holding a CShakeView that listens to a shadow
 * accelerometer. A strong sensor event draws a result from StubServer into a result card, and the
 * next strong event puts the card away. Tests open the screen from the home button or from a built
 * ActionUrl and send events with increasing timestamps. They wait until the view is no longer
 * busy, then check the card, the pages its controls open, a refused draw, and that leaving removes
 * the listener.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;

import cn.ralrotra.client163177.component.ImgTxtButton;
import cn.ralrotra.client163177.view.CShakeView;
import unnamed.ActionItem;
import unnamed.ActionUrl;
import unnamed.ItemActionHelper;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
    /**
     * One accelerometer is shared by every event the test sends.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private SensorManager sensors;
    /**
     * Each call to shake adds 2000000000 ns, so consecutive events are two seconds apart.
     */
    private long clock;

    @Before
    public void freshServer() throws Exception {
        StubServer.stop();
        StubServer.start();
    }

    /** Opens the shake the way the home page's "Shake" button does, and lets it listen. */
    private ActivityController<BaseActivity> open(Intent intent) {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).create();
        // The sensor is added between create and start, so it is present by the time the screen
        // starts and resumes.
        sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        return controller.start().resume().visible();
    }

    private void shake(float x, float y, float z) {
        clock += 2000000000L;
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{x, y, z}).setTimestamp(clock).build());
    }

    private CShakeView drawAndWait() throws Exception {
        CShakeView view = shakeView();
        // x 25, y 18, z 9.8 is the strong shake used throughout. The wait ends once the draw has
        // finished and the card is visible.
        shake(25f, 18f, 9.8f);
        StartTest.waitFor(() -> !CShakeView.isBusy(view) && CShakeView.getResultLayout(view).getVisibility() == View.VISIBLE);
        return view;
    }

    /**
     * Each test must set this before calling shakeView or drawAndWait, which read the view from
     * it.
     */
    private BaseActivity shakeActivity;

    private CShakeView shakeView() {
        // Takes the first CShakeView under the activity's content view.
        return (CShakeView) HomeTest.find(shakeActivity.findViewById(android.R.id.content), CShakeView.class).get(0);
    }

    @Test
    public void shakeFromHomeDrawsThePrizeThenTheCoupon() throws Exception {
        main home = HomeTest.start();
        ((ImgTxtButton) HomeTest.find(main.getModuleView(home), ImgTxtButton.class).get(0)).performClick();
        shakeActivity = open(shadowOf(home).getNextStartedActivity()).get();
        CShakeView view = shakeView();

        shake(0f, 0.5f, 9.8f); // holding the phone still is no shake
        assertFalse(CShakeView.isBusy(view));
        assertEquals(View.GONE, CShakeView.getResultLayout(view).getVisibility());

        drawAndWait();
        // The draw must have played the shake sound through the view's SoundPool.
        assertTrue(shadowOf(CShakeView.getSoundPlayer(view).soundPool).wasResourcePlayed(R.raw.shake_sound));
        assertEquals(View.VISIBLE, CShakeView.getFirstResultView(view).getVisibility());
        assertEquals("Free coffee", CShakeView.getTitleView(view).getText().toString());
        Calendar until = Calendar.getInstance();
        until.add(Calendar.DAY_OF_MONTH, 7);
        // The expected date is today plus seven days in yyyy-MM-dd, computed when the assertion
        // runs.
        assertEquals("Valid until: " + new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()),
                CShakeView.getSubtitleView(view).getText().toString());

        shake(25f, 18f, 9.8f); // the next shake puts the card away
        assertEquals(View.GONE, CShakeView.getResultLayout(view).getVisibility());
        drawAndWait();
        // The second draw shows the third result layout and hides the first.
        assertEquals(View.VISIBLE, CShakeView.getThirdResultView(view).getVisibility());
        assertEquals(View.GONE, CShakeView.getFirstResultView(view).getVisibility());
        assertEquals("10 off", CShakeView.getTitleView18(view).getText().toString());
        assertEquals("0 left after yours", CShakeView.getSubView2_18(view).getText().toString());
    }

    @Test
    public void resultsOpenTheirDetailAndLeavingStopsListening() throws Exception {
        ActivityController<BaseActivity> controller = open(shakeIntent("ShakeID=1"));
        shakeActivity = controller.get();
        // each result's Details opens its page, as the stand-in's data computes it
        String[] expected = {"Green cup", "Blue teapot", "A walk up the hill", "Spring at the lake"};
        // One draw per expected name. From the second on, a shake first puts the previous card
        // away.
        for (int i = 0; i < expected.length; i++) {
            if (i > 0) {
                shake(25f, 18f, 9.8f);
            }
            CShakeView view = drawAndWait();
            // Each result kind has its own clickable view, listed in the same order as the
            // expected names.
            View[] click = {CShakeView.getDetailButton(view), CShakeView.getClickView18(view),
                    CShakeView.getDetailView(view), CShakeView.getClickView19(view)};
            click[i].performClick();
            Intent opened = shadowOf(shakeActivity).getNextStartedActivity();
            assertEquals(expected[i], ((ActionItem) opened.getSerializableExtra("ActionItem")).name);
            View page = Robolectric.buildActivity(BaseActivity.class, opened).setup().get().getWindow().getDecorView();
            // The page's WebView appears later and loads its HTML later still, so both are waited
            // for.
            StartTest.waitFor(() -> !HomeTest.find(page, WebView.class).isEmpty());
            ShadowWebView web = shadowOf((WebView) HomeTest.find(page, WebView.class).get(0));
            StartTest.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
            assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h1>" + expected[i] + "</h1>"));
        }
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        // Destroying the screen must remove every sensor listener it had registered.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void aDrawRefusedByTheServerShowsTheError() throws Exception {
        shakeActivity = open(shakeIntent("ShakeID=2")).get();
        CShakeView view = drawAndWait();
        shake(25f, 18f, 9.8f); // puts the card away
        shake(25f, 18f, 9.8f); // the only draw is used up
        StartTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message must be the shake_no_result string, and afterwards the view must be idle
        // with its card hidden.
        assertEquals(shakeActivity.getString(R.string.shake_no_result), shadowOf(dialog).getMessage().toString());
        assertFalse(CShakeView.isBusy(view));
        assertEquals(View.GONE, CShakeView.getResultLayout(view).getVisibility());
    }

    private Intent shakeIntent(String param) {
        // Performs an action URL of Type=300 named Shake with the given ActionParam from the
        // application. It returns the intent that the action started.
        ItemActionHelper.performAction(org.robolectric.RuntimeEnvironment.getApplication(),
                new ActionItem(new ActionUrl("action:Type=300&Name=Shake&ActionParam=" + param)), null);
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
