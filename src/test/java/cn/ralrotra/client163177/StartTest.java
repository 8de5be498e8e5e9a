package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startLoadsConfiguration() throws Exception {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> main.appConfig != null);
        assertNotNull(main.appConfig);
        LinearLayout nav = activity.findViewById(R.id.nav_bar);
        assertEquals(2, nav.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_layout).getVisibility());
    }
}
