/*
 * Shows a splash advertisement from the server and then a Cordova web view. onCreate puts an empty
 * frame on screen and, on a background thread, loads the advertisement settings and runs
 * SplashAdTask; the static helpers below let code outside the class reach this activity's views
 * and state. initAppView must run before loadStartUrl, since the latter loads into the web view
 * that the former creates. The two latches are static and are replaced with fresh count-one
 * latches on every onCreate, so they coordinate only the latest instance.
 */
package cn.ralrotra.client163177;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.apache.cordova.CordovaWebView;

import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.AlertUtil;
import unnamed.FadeOutTask;
import unnamed.PrefsHelper;
import unnamed.ServerConfig;
import unnamed.SplashAdTask;

/**
 * PhoneGap mode: the splash advertisement from the server (SplashAdTask), then the start page in the
 * PhoneGap web view with the app's plugin registered.
 */
public class PhoneGap extends Activity {
    public AdvInfo adConfig;
    /**
     * Tied to the main looper, so anything posted here runs on the UI thread, even when it is
     * posted from the loading thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private static CountDownLatch splashLatch;
    private static CountDownLatch adLoadLatch;
    private boolean adShown;
    private PrefsHelper prefsHelper;
    private FrameLayout rootLayout;
    private LinearLayout splashLayout;
    private ImageView adImage;
    private CordovaWebView appView;
    private final Runnable hideSplashTask = new FadeOutTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        splashLatch = new CountDownLatch(1);
        adLoadLatch = new CountDownLatch(1);
        rootLayout = new FrameLayout(this);
        setContentView(rootLayout);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loaded on this thread before SplashAdTask runs, so the task finds adConfig
                // already set.
                adConfig = AlertUtil.loadAdvInfo(PhoneGap.this, "phonegap");
                new SplashAdTask(PhoneGap.this).run();
            }
        }).start();
    }

    public static void initAppView(PhoneGap pg) {
        pg.appView = new CordovaWebView(pg);
        // Index 0 puts the web view beneath any splash layout already in the frame. The two -1
        // values are match-parent in both directions, so the view fills the screen.
        pg.rootLayout.addView(pg.appView, 0, new FrameLayout.LayoutParams(-1, -1));
        if (!pg.adShown && pg.splashLayout != null) {
            // The advertisement's image did not load: nothing to show over the page.
            pg.splashLayout.setVisibility(android.view.View.GONE);
        }
    }

    /** Loads the start address (a path is put under the server's base URL). */
    public static void loadStartUrl(PhoneGap pg, String url) {
        // For example, "/index.html" becomes the base URL followed by "/index.html", while an
        // address without a leading slash is loaded as given.
        pg.appView.loadUrl(url.startsWith("/") ? ServerConfig.getBaseUrl(pg, "") + url : url);
    }

    public static CordovaWebView getAppView(PhoneGap pg) {
        return pg.appView;
    }

    public static CountDownLatch getSplashLatch() {
        return splashLatch;
    }

    public static CountDownLatch getAdLoadLatch() {
        return adLoadLatch;
    }

    public static Runnable getHideSplashTask(PhoneGap pg) {
        return pg.hideSplashTask;
    }

    public static void setAdShown(PhoneGap pg, boolean value) {
        pg.adShown = value;
    }

    public static boolean isAdShown(PhoneGap pg) {
        return pg.adShown;
    }

    public static void setPrefsHelper(PhoneGap pg, PrefsHelper helper) {
        pg.prefsHelper = helper;
    }

    public static PrefsHelper getPrefsHelper(PhoneGap pg) {
        return pg.prefsHelper;
    }

    public static FrameLayout getRootLayout(PhoneGap pg) {
        return pg.rootLayout;
    }

    public static void setSplashLayout(PhoneGap pg, LinearLayout layout) {
        pg.splashLayout = layout;
    }

    public static LinearLayout getSplashLayout(PhoneGap pg) {
        return pg.splashLayout;
    }

    public static void setAdImage(PhoneGap pg, ImageView image) {
        pg.adImage = image;
    }

    public static ImageView getAdImage(PhoneGap pg) {
        return pg.adImage;
    }
}
