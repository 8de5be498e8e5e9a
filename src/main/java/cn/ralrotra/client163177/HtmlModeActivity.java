/*
 * Shows web content described by a WebModeInfo passed in the starting intent. onCreate applies the
 * full-screen and orientation options, inflates the htmlmode layout, and starts an HtmlModeLoader
 * on a new thread, handing it the activity. The web view is a public field, while the toolbar
 * buttons, menu helper and touch state are private fields reached through static accessors that
 * take the activity. onActivityResult handles the result codes of a child screen under request
 * code 60234 and completes a pending upload callback under request code 1. The back key walks the
 * web view's history before anything else.
 */
package cn.ralrotra.client163177;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.AlertUtil;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeLoader;
import unnamed.MenuHelper;
import unnamed.WebModeInfo;

public class HtmlModeActivity extends Activity {

    /**
     * Read from the intent's WebModeInfo extra in onCreate; its fullScreen flag is read again in
     * onResume.
     */
    public WebModeInfo webModeInfo;
    public AdvInfo advInfo;
    public WebView webView;
    public String sourceUrl;
    /**
     * Starts empty, so until a page title is stored the title built in onResume is the app name
     * followed by a dash.
     */
    public String pageTitle = "";
    public String title;

    /**
     * Touch flags that are false from construction and are changed only through setPressed and
     * setDragged.
     */
    private boolean pressed;
    private boolean dragged;

    /**
     * A FadeOutRunnable made in the constructor and returned by getRefreshTask, so it exists
     * before onCreate runs.
     */
    private Runnable refreshTask;
    /**
     * Made when the activity is constructed, which happens on the main thread, so work posted to
     * it runs there.
     */
    public Handler handler = new Handler();

    public Stack history = new Stack();
    private int lastTouchY;

    private LinearLayout advContainer;

    private LinearLayout toolbar;

    private ImageView backButton;
    private ImageView reloadButton;
    private ImageView forwardButton;
    private ImageView homeButton;
    private ImageView menuButton;
    private ImageView closeButton;

    private MenuHelper menuHelper;

    private boolean adShown;

    /**
     * The display height minus 70 pixels, taken once in onCreate; for example, 1920 gives 1850.
     */
    private int screenHeight;

    /** Static with a count of 1, renewed by each onCreate so that each opening waits for its own ad. */
    private static CountDownLatch readyLatch;
    
    /**
     * Set through setUploadCallback and completed at most once, by request code 1 in
     * onActivityResult.
     */
    private ValueCallback uploadCallback;
    
    public HtmlModeActivity() {
        new Stack();
        new ArrayList();
        new StringBuilder();
        pressed = false;
        dragged = false;
        adShown = false;

        refreshTask = new FadeOutRunnable(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the loader thread starts at the end of onCreate, so getReadyLatch already
        // returns this opening's latch when that thread runs.
        readyLatch = new CountDownLatch(1);
        MyApplication.instance.addActivity(this);
        if (getString(R.string.stat_way).equals("2"))
        {
            AlertUtil.onStatCreate(this);
        }

        final Intent intent = this.getIntent();
        // The intent must carry a WebModeInfo extra, because its fullScreen flag is read right
        // after; advInfo may be absent and is then null.
        this.webModeInfo = (WebModeInfo) intent.getSerializableExtra("WebModeInfo");
        this.advInfo = (AdvInfo) intent.getSerializableExtra("advInfo");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.screenHeight = dm.heightPixels - 70;

        // 全屏：先于setContentView
        if(this.webModeInfo.fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            this.setTitle(R.string.activity_browser_label);
        }
        // 屏幕方向：先于setContentView
        if (this.webModeInfo.landscape) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (this.webModeInfo.portrait) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.setContentView(R.layout.htmlmode);
        
        // Looked up after setContentView, since the view exists only once the layout is inflated;
        // getAdContainer returns it.
        this.advContainer=(LinearLayout)this.findViewById(R.id.htmlmode_advcontainer);

        
        // The loader runs off the main thread, so onCreate returns before the loader finishes.
        new Thread(new HtmlModeLoader(this)).start();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (getString(R.string.stat_way).equals("1"))
        {
            NdAnalytics.onStopSession(this);
        }
        else if (getString(R.string.stat_way).equals("2"))
        {
            AlertUtil.onStatPause(this);
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
        }
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A stat_way of "1" uses NdAnalytics and "2" uses AlertUtil; onPause closes whichever
            // one this opens.
            if (getString(R.string.stat_way).equals("1"))
			        {
			            NdAnalytics.onStartSession(this);
			        }
			        else if (getString(R.string.stat_way).equals("2"))
			        {
			            AlertUtil.onStatResume(this);
			        }

            // Outside full screen, the app name and pageTitle are joined by a dash, parsed as HTML
            // and set as the parent activity's title. Any exception in this method is caught and
            // dropped, so resuming goes on.
            if(!this.webModeInfo.fullScreen) {
                this.getParent().setTitle(Html.fromHtml(getString(R.string.app_name)+"-"+this.pageTitle));

            }
            else
            {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                
            } 
        } catch (Exception e) {}
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        boolean handled = false;
        // Back first steps back in the web view's history and consumes the key. When no history is
        // left, MyApplication.instance.onBackKey() is called and false is returned. webView must
        // be assigned before the first key press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
                handled = true;
            } else {
                MyApplication.instance.onBackKey();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Each static accessor pair reads or writes one field of the given activity, and each setter
     * returns the value it assigned.
     */
    public static boolean setDragged(HtmlModeActivity  instance, boolean dragged) {
        return instance.dragged = dragged;
    }

    public static boolean isDragged(HtmlModeActivity   instance) {
        return instance.dragged;
    }

    public static boolean setPressed(HtmlModeActivity instance, boolean pressed) {
        return instance.pressed = pressed;
    }

    public static boolean isPressed(HtmlModeActivity  instance) {
        return instance.pressed;
    }

    public static Runnable getRefreshTask(HtmlModeActivity   instance) {
        return instance.refreshTask;
    }

    public static ImageView setBackButton(HtmlModeActivity instance,ImageView img) {
        return instance.backButton = img;
    }

    public static ImageView getBackButton(HtmlModeActivity instance) {
        return instance.backButton;
    }

    public static ImageView setForwardButton(HtmlModeActivity  instance,ImageView img) {
        return instance.forwardButton = img;
    }

    public static ImageView getForwardButton(HtmlModeActivity  instance) {
        return instance.forwardButton;
    }

    public static ImageView setReloadButton(HtmlModeActivity instance, ImageView imageView) {
        return instance.reloadButton = imageView;
    }

    public static ImageView getReloadButton(HtmlModeActivity   instance) {
        return instance.reloadButton;
    }

    public static ImageView setHomeButton(HtmlModeActivity   instance, ImageView imageView) {
        return instance.homeButton = imageView;
    }

    public static ImageView getHomeButton(HtmlModeActivity   instance) {
        return instance.homeButton;
    }

    public static ImageView setMenuButton(HtmlModeActivity  instance, ImageView imageView) {
        return instance.menuButton = imageView;
    }

    public static ImageView getMenuButton(HtmlModeActivity   instance) {
        return instance.menuButton;
    }

    public static ImageView setCloseButton(HtmlModeActivity instance,ImageView imageView) {
        return instance.closeButton = imageView;
    }

    public static ImageView getCloseButton(HtmlModeActivity   instance) {
        return instance.closeButton;
    }

    public static LinearLayout getToolbar(HtmlModeActivity   instance) {
        return instance.toolbar;
    }

    public static LinearLayout setToolbar(HtmlModeActivity   instance,LinearLayout tb) {
        return instance.toolbar = tb;
    }

    public static MenuHelper getMenuHelper(HtmlModeActivity   instance) {
        return instance.menuHelper;
    }

    public static MenuHelper setMenuHelper(HtmlModeActivity instance,MenuHelper mh) {
        return instance.menuHelper = mh;
    }

    public static int getLastTouchY(HtmlModeActivity instance) {
        return instance.lastTouchY;
    }

    public static int setLastTouchY(HtmlModeActivity  instance,int y) {
        return instance.lastTouchY = y;
    }

    public static boolean setAdShown(HtmlModeActivity instance,boolean adShown) {
        return instance.adShown = adShown;
    }

    public static boolean isAdShown(HtmlModeActivity instance) {
        return instance.adShown;
    }

    public static int getScreenHeight(HtmlModeActivity  instance) {
        return instance.screenHeight;
    }

    /**
     * The latch is static and shared by all instances, so this returns the latch made by the most
     * recent onCreate.
     */
    public static CountDownLatch getReadyLatch() {
        return readyLatch;
    }
    public static ValueCallback setUploadCallback(HtmlModeActivity  i,ValueCallback v) {
    	return i.uploadCallback=v;
    }
    public static ValueCallback getUploadCallback(HtmlModeActivity  i) {
    	return i.uploadCallback;
    }
    public static LinearLayout getAdContainer(HtmlModeActivity  i) {
    	return i.advContainer;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) 
        {
        	// Result codes from the child screen: 1 closes this page, 2 reloads it, and 6 passes 2
        	// back to this page's caller and closes it. 7 brings main to the front with the
        	// screens above it cleared, 8 starts main with the screens above it cleared and RELOAD
        	// set to true, and any other code does nothing.
        	case 60234:
        		switch (resultCode)
        		{
        			case 1:
        				this.finish();
        				break;
        			// 刷新此页
        			case 2:
        				this.webView.reload();
        				break;
        			case 6:
        				this.setResult(2);
        				this.finish();
        				break;
        			case 7:
        				Intent mainIntent=new Intent(this,main.class);
                        // CLEAR_TOP together with SINGLE_TOP reuses a main instance already in the
                        // task instead of creating a new one.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainIntent);
                        break;
        			case 8:
        				Intent reloadIntent=new Intent(this,main.class);
        				reloadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        				reloadIntent.putExtra("RELOAD", true);
        				startActivity(reloadIntent);
        				break;
        		}
        		break;
        	case 1:
        		// A Uri is passed only when the pick returned RESULT_OK with an intent; otherwise
        		// null is delivered. The field is cleared afterwards, so a later result cannot
        		// reach the same callback again.
        		if (uploadCallback != null) {
                    Uri u = null;
        			if (intent != null && resultCode == Activity.RESULT_OK) {
        				u = intent.getData();
        			}
    				uploadCallback.onReceiveValue(u);
                    uploadCallback = null;
                }
                break;

        }
    }
}
