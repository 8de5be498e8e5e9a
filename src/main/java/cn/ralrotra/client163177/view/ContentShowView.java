/*
 * Shows an item's HTML in a web view and keeps its own back and forward lists rather than the web
 * view's history. Every followed link goes through open, which records the address and clears the
 * forward list. back and forward move the top entry between the two lists, and show loads either
 * the item's stored HTML (entry "") or an address. refresh reloads a link's page in place but
 * fetches the item's page again on a new thread, then posts the result to the handler. Touch and
 * click handling for the floating buttons lives in helper listeners that use the public fields.
 */
package cn.ralrotra.client163177.view;

import java.util.ArrayList;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.ShareActivity;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.AlertUtil;
import unnamed.ContentForwardClickListener;
import unnamed.ContentMenuItemClickListener;
import unnamed.ContentRefreshClickListener;
import unnamed.ContentShareClickListener;
import unnamed.ContentToolbarTouchListener;
import unnamed.ContentTouchListener;
import unnamed.ContentWebChromeClient;
import unnamed.ItemActionHelper;
import unnamed.PageInfo;
import unnamed.ServerConfig;

/**
 * A content page: the item's HTML in a web view whose links open inside it. Two floating buttons can be
 * dragged up and down: back (a tap goes back, or closes the page at its first entry) and tools (a tap shows
 * the toolbar: refresh, forward, share).
 */
public class ContentShowView extends RelativeLayout {
    public BaseActivity context;
    public Menu mMenu;
    public String OrgURL = "";
    public int dragY;
    public boolean pressed;
    public boolean dragged;
    public View goback;
    public View menu;
    public View toolbar;
    public int screenHeight;
    /** Entries shown, oldest first: "" is the item's own page, others the addresses of opened links. */
    public ArrayList historyback = new ArrayList();
    /**
     * Entries stepped back over, most recent last; open clears it.
     */
    private final ArrayList historyforward = new ArrayList();
    public ValueCallback mUploadMessage;
    private ActionItem actionItem;
    private PageInfo pageInfo;
    private WebView webView;
    private final Handler handler = new Handler();

    public ContentShowView(Context context) {
        super(context);
    }

    public void init(BaseActivity activity, ActionItem item, PageInfo page) {
        this.context = activity;
        this.actionItem = item;
        this.pageInfo = page;
        this.OrgURL = page.detail.orgUrl;
        this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        inflate(activity, R.layout.content_show, this);
        webView = (WebView) findViewById(R.id.content_web);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the web view from loading on its own, so every navigation
                // is recorded through open.
                open(url);
                return true;
            }
        });
        webView.setWebChromeClient(new ContentWebChromeClient(this, new android.webkit.WebChromeClient()));
        activity.resultCallback = new ActivityResultCallback() { // the chooser's file goes to the waiting page
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == 1 && mUploadMessage != null) {
                    // Request code 1 is the file chooser's. A cancel or a missing intent answers
                    // null. The callback is then cleared so it is answered only once.
                    mUploadMessage.onReceiveValue(data == null || resultCode != android.app.Activity.RESULT_OK ? null : data.getData());
                    mUploadMessage = null;
                }
            }
        };
        goback = findViewById(R.id.content_goback);
        menu = findViewById(R.id.content_menu);
        toolbar = findViewById(R.id.content_toolbar);
        goback.setOnTouchListener(new ContentTouchListener(this));
        menu.setOnTouchListener(new ContentToolbarTouchListener(this, item));
        findViewById(R.id.content_refresh).setOnClickListener(new ContentRefreshClickListener(this));
        findViewById(R.id.content_forward).setOnClickListener(new ContentForwardClickListener(this));
        findViewById(R.id.content_share).setOnClickListener(new ContentShareClickListener(this, item, page));
        // The item's own page is the bottom entry, and back needs at least two entries, so it is
        // never removed.
        historyback.add("");
        show("");
    }

    private void show(String entry) {
        // "" loads the stored HTML against the server base URL; any other entry is loaded as an
        // address.
        if (entry.equals("")) {
            webView.loadDataWithBaseURL(ServerConfig.getBaseUrl(context, actionItem.serverUrl), pageInfo.detail.html,
                    "text/html", "utf-8", null);
        } else {
            webView.loadUrl(entry);
        }
    }

    /** Opens a link of the page inside the view. */
    void open(String url) {
        historyback.add(url);
        // Opening a new link drops whatever could have been gone forward to.
        historyforward.clear();
        show(url);
    }

    public void back() {
        if (historyback.size() > 1) {
            historyforward.add(historyback.remove(historyback.size() - 1));
            show((String) historyback.get(historyback.size() - 1));
        }
    }

    public void forward() {
        if (historyforward.size() > 0) {
            String url = (String) historyforward.remove(historyforward.size() - 1);
            historyback.add(url);
            show(url);
        }
    }

    /** Loads the shown entry again: the item's own page from the server, a link's page by the web view. */
    public void refresh() {
        // Only the top entry is checked, so a link's page reloads through the web view and no
        // thread is started.
        if (!historyback.get(historyback.size() - 1).equals("")) {
            webView.reload();
            return;
        }
        // The screen width less 40 pixels is passed to loadPage along with the item's ids and
        // parameter.
        final int width = context.getResources().getDisplayMetrics().widthPixels - 40;
        new Thread(new Runnable() {
            public void run() {
                try {
                    final PageInfo page = AlertUtil.loadPage(context, actionItem.zid, actionItem.actionId,
                            actionItem.sourceId, actionItem.actionParam, 1, 0, "", "", width, actionItem, true);
                    handler.post(new Runnable() {
                        public void run() {
                            // On a failed status the current page stays shown and the stored
                            // detail is kept.
                            if (!page.status.success) {
                                ItemActionHelper.showError(context, page.status.message, page.status);
                                return;
                            }
                            // Only the detail is replaced; the title and other page data stay as
                            // first loaded.
                            pageInfo.detail = page.detail;
                            show("");
                        }
                    });
                } catch (Exception e) {
                    // Exceptions are only logged, and nothing is posted, so the page stays as it
                    // was.
                    AlertUtil.log("ContentShowView", "refresh: " + e);
                }
            }
        }).start();
    }

    /** Fills the options menu: share, and the original page when there is one. */
    public void reloadMenu(boolean hasOriginal) {
        // Nothing happens until the menu has been set from outside.
        if (mMenu == null) {
            return;
        }
        // Cleared first, so repeated calls don't add duplicate items.
        mMenu.clear();
        Intent share = new Intent(context, ShareActivity.class).putExtra("ActionItem", actionItem)
                .putExtra("Title", pageInfo.title);
        mMenu.add(R.string.content_share).setIntent(share)
                .setOnMenuItemClickListener(new ContentMenuItemClickListener(this));
        if (hasOriginal) {
            mMenu.add(R.string.content_original).setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(OrgURL)))
                    .setOnMenuItemClickListener(new ContentMenuItemClickListener(this));
        }
    }
}
