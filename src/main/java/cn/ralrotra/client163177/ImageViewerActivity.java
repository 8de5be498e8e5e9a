/*
 * Shows an album as server-rendered HTML inside a custom WebView. onCreate reads SourceID and
 * Title, wires up the bars and a grid menu of two fixed items, places the Controller beneath them
 * in the root layout, and calls reload. reload builds the page URL, fetches the text on a new
 * thread, and posts the HTML, or a small error page, back to the Controller's Handler. That
 * Handler loads it against the server's base URL so relative references resolve. Taps reach the
 * bars through toggleOverlay, which keeps the top bar and menu visible or hidden together.
 */
package cn.ralrotra.client163177;

import java.net.URLEncoder;
import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.BitmapDownloader;
import unnamed.CloseClickListener;
import unnamed.ErrorWebViewClient;
import unnamed.ImageListAdapter;
import unnamed.ProgressChromeClient;
import unnamed.RefreshClickListener;
import unnamed.ServerConfig;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;

/**
 * Shows the images of the album that holds the SourceID image, starting at it, in a web view that
 * swipes between them and zooms; a touch shows or hides the bars (refresh, close, home, save).
 */
public class ImageViewerActivity extends Activity {
    /**
     * Public so the click and touch listeners built in onCreate can reach it.
     */
    public Controller controller;
    /**
     * May be null when the intent has no SourceID; reload then sends an empty value.
     */
    private String sourceId;
    /**
     * Package-visible so Controller.toggleOverlay can switch these bars.
     */
    View topBar;
    View menu;

    /** The viewer's web view: it fetches the album page from the server and shows it or the error. */
    public static final class Controller extends WebView {
        private final ImageViewerActivity activity;
        /**
         * Created without a looper argument, so it binds to the constructing thread's looper. The
         * Controller is built in onCreate on the main thread, so the posts below run on the UI
         * thread.
         */
        private final Handler handler = new Handler();

        Controller(ImageViewerActivity activity) {
            super(activity);
            this.activity = activity;
        }

        /** Loads the page again from the server. */
        @Override
        public void reload() {
            // The SourceID is URL-encoded, so for example "a b" is sent as "a+b". The common
            // parameters are appended after it.
            final Context context = activity;
            final String url = ServerConfig.getBaseUrl(context, "") + "/content/ImageView." + ServerConfig.extension
                    + "?SourceID=" + URLEncoder.encode(activity.sourceId == null ? "" : activity.sourceId)
                    + ServerConfig.getCommonParams(context);
            // Every reload starts a new thread for the fetch, keeping network work off the UI
            // thread.
            new Thread(new Runnable() {
                public void run() {
                    String html;
                    try {
                        html = BitmapDownloader.fetchText(context, url, 0, false, true);
                    } catch (Exception e) {
                        html = "<html><body style='color:#fff'><p>"
                                + context.getString(R.string.img_load_failed, e.getMessage()) + "</p></body></html>";
                    }
                    final String page = html;
                    handler.post(new Runnable() {
                        public void run() {
                            // Loading with the server's base URL lets relative links and images in
                            // the fetched HTML resolve against the server.
                            loadDataWithBaseURL(ServerConfig.getBaseUrl(context, ""), page, "text/html", "utf-8", null);
                        }
                    });
                }
            }).start();
        }

        /** Shows the bars when hidden and hides them when shown. */
        public void toggleOverlay() {
            // Both bars take their new state from the top bar's current state, so they stay in
            // step.
            int v = activity.topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            activity.topBar.setVisibility(v);
            activity.menu.setVisibility(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        MyApplication.instance.addActivity(this);
        AlertUtil.onStatCreate(this);
        sourceId = getIntent().getStringExtra("SourceID");
        setContentView(R.layout.image_viewer);
        topBar = findViewById(R.id.viewer_top);
        menu = findViewById(R.id.viewer_menu);
        // The Controller is added at index 0 of the root, so it is drawn beneath the bars declared
        // in the layout.
        controller = new Controller(this);
        controller.getSettings().setBuiltInZoomControls(true);
        controller.getSettings().setSupportZoom(true);
        controller.setWebViewClient(new ErrorWebViewClient(this));
        controller.setWebChromeClient(new ProgressChromeClient(this));
        controller.setOnTouchListener(new ViewerFocusTouchListener(this));
        ((RelativeLayout) findViewById(R.id.viewer_root)).addView(controller, 0,
                new RelativeLayout.LayoutParams(-1, -1));
        TextView title = (TextView) findViewById(R.id.viewer_title);
        title.setText(getIntent().getStringExtra("Title"));
        title.setOnTouchListener(new ViewerTouchListener(this));
        findViewById(R.id.viewer_refresh).setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));
        ArrayList items = new ArrayList();
        // Two fixed menu entries, each an ActionItem carrying only a type, handed to the adapter
        // in this order.
        int[] types = {100, 105};
        for (int i = 0; i < types.length; i++) {
            ActionItem item = new ActionItem();
            item.type = types[i];
            items.add(item);
        }
        ((GridView) menu).setAdapter(new ImageListAdapter(this, this, items));
        // First load; the refresh button later triggers further loads.
        controller.reload();
    }

    public static String getSourceId(ImageViewerActivity activity) {
        return activity.sourceId;
    }
}
