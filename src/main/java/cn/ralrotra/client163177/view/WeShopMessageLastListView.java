/*
 * Lists the latest message of each conversation, with a hidden loading footer. The constructor
 * forwards scroll events to MessageLastScrollListener and registers MessageLastResultListener as
 * the activity's resultCallback. It then starts loading page 1 on a new thread. The scroll
 * callback reaches loadMore through ItemLoader; loadMore advances currentPage, shows the footer
 * and starts another load. A loader stores its result, then calls notifyLoaded, which records
 * pageCount, clears loading and posts MessageLastUpdateRunnable to the main thread. The adapter
 * stays null until setAdapter is called.
 */
package cn.ralrotra.client163177.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.ItemLoader;
import unnamed.MessageLastDialogDismissListener;
import unnamed.MessageLastListAdapter;
import unnamed.MessageLastLoadRunnable;
import unnamed.MessageLastResultListener;
import unnamed.MessageLastScrollListener;
import unnamed.MessageLastUpdateRunnable;
import unnamed.MessageListResult;
import unnamed.ScrollCallback;

/**
 * The last message of each of the user's conversations, newest first, 20 a page; scrolling to the end
 * loads the next page and a tap opens the conversation. Reloads when a conversation returns 60235.
 */
public class WeShopMessageLastListView extends LinearLayout implements ItemLoader {
    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final TextView footerView;
    private final ArrayList messages = new ArrayList();
    /**
     * Server times are parsed with the full pattern and shown with the short one, which drops the
     * year and seconds.
     */
    private final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private final Runnable loadRunnable = new MessageLastLoadRunnable(this);
    private final ScrollCallback scrollCallback = new MessageLastScrollListener(this);
    private MessageLastListAdapter adapter;
    private MessageListResult loadResult;
    private boolean loading;
    private int currentPage = 1;
    private int pageCount = 1;

    public WeShopMessageLastListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        listView = new ListView(activity);
        footerView = new TextView(activity);
        footerView.setText(R.string.ws_loading);
        footerView.setVisibility(View.GONE);
        // The footer is not selectable, so taps on it are not item clicks. It is added before any
        // adapter is set, which older platform versions require.
        listView.addFooterView(footerView, null, false);
        // Only onScroll is forwarded: the first visible index, the visible count and the total
        // count, which includes the footer. Scroll state changes are ignored.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrollCallback.onScroll(first, visible, total);
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Replaces any result callback the activity held before, so only this list hears returning
        // results.
        activity.resultCallback = new MessageLastResultListener(this);
        new Thread(loadRunnable).start();
    }

    /** The last row is shown: the next page, if there is one and none is loading. */
    @Override
    public void loadMore() {
        // With currentPage 1, pageCount 3 and no load running, page 2 is requested; at page 3
        // nothing happens. Because pageCount starts at 1, no extra page is requested before the
        // first load reports the real count.
        if (currentPage < pageCount && !loading) {
            nextPage(this);
            footerView.setVisibility(View.VISIBLE);
            // The same runnable object runs on a new thread each time.
            new Thread(loadRunnable).start();
        }
    }

    public static BaseActivity getActivity(WeShopMessageLastListView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopMessageLastListView view) {
        return view.handler;
    }

    public static ListView getListView(WeShopMessageLastListView view) {
        return view.listView;
    }

    public static View getFooterView(WeShopMessageLastListView view) {
        return view.footerView;
    }

    public static ArrayList getMessages(WeShopMessageLastListView view) {
        return view.messages;
    }

    public static MessageLastListAdapter getAdapter(WeShopMessageLastListView view) {
        return view.adapter;
    }

    public static void setAdapter(WeShopMessageLastListView view, MessageLastListAdapter adapter) {
        view.adapter = adapter;
    }

    /**
     * The view itself is the ItemLoader.
     */
    public static ItemLoader getItemLoader(WeShopMessageLastListView view) {
        return view;
    }

    public static Runnable getLoadRunnable(WeShopMessageLastListView view) {
        return view.loadRunnable;
    }

    public static MessageListResult getLoadResult(WeShopMessageLastListView view) {
        return view.loadResult;
    }

    public static void setLoadResult(WeShopMessageLastListView view, MessageListResult result) {
        view.loadResult = result;
    }

    public static boolean isLoading(WeShopMessageLastListView view) {
        return view.loading;
    }

    public static void setLoading(WeShopMessageLastListView view, boolean value) {
        view.loading = value;
    }

    public static int getCurrentPage(WeShopMessageLastListView view) {
        return view.currentPage;
    }

    public static void setCurrentPage(WeShopMessageLastListView view, int page) {
        view.currentPage = page;
    }

    public static void nextPage(WeShopMessageLastListView view) {
        view.currentPage++;
    }

    public static int getPageCount(WeShopMessageLastListView view) {
        return view.pageCount;
    }

    public static SimpleDateFormat getServerDateFormat(WeShopMessageLastListView view) {
        return view.serverDateFormat;
    }

    public static SimpleDateFormat getDisplayDateFormat(WeShopMessageLastListView view) {
        return view.displayDateFormat;
    }

    /** A page has loaded: its page count is kept and the list shows it. */
    public static void notifyLoaded(WeShopMessageLastListView view) {
        // setLoadResult must have been called first; a null result or page info fails here.
        view.pageCount = view.loadResult.pageInfo.pageCount;
        view.loading = false;
        view.handler.post(new MessageLastUpdateRunnable(view));
    }

    public static void showError(WeShopMessageLastListView view, BaseActivity activity, String message) {
        // The footer is hidden before the finishing check, so it is hidden even when no dialog is
        // shown.
        view.footerView.setVisibility(View.GONE);
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage(message)
                    .setPositiveButton(android.R.string.ok, new MessageLastDialogDismissListener(view)).show();
        }
    }
}
