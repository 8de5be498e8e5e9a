/*
 * Shows a paged list of content titles and summaries, fetching each page on a worker thread and
 * applying the result on the main thread through the handler. Pull-down, end-of-list and footer
 * events from the XListView go to the listener objects, which drive the static refresh, reload,
 * nextPage and page-state accessors here. The loading, failed and loadFinished flags are shared
 * between those callers and the load path: start sets loading before its thread runs, and show or
 * fail clear it on the main thread. The adapter rows and the content items are kept as two
 * parallel lists, so a tapped row maps back to its item.
 */
package cn.ralrotra.client163177.view;

import java.util.ArrayList;
import java.util.HashMap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.component.XListView;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.ContentItem;
import unnamed.ItemActionHelper;
import unnamed.LoadCallback;
import unnamed.LoadResult;
import unnamed.RefreshListener;
import unnamed.ReloadListener;
import unnamed.RetryListener;
import unnamed.ScrollEndListener;
import unnamed.XListFooterView;

/**
 * A list over the whole page, 20 rows a page: pulling it down starts over, its end (or its footer) brings the
 * next page, and a failed load offers a retry of that page.
 */
public class CListFullView extends LinearLayout implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
    static final int PAGE_SIZE = 20;
    /**
     * Bound to the main looper, so show and fail, which touch the views and the adapter, run on
     * the UI thread even though load runs on a worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final XListView listView;
    /**
     * items and rows grow together, one entry each per content item, so index i of rows (the
     * adapter's data) is the item at index i of items.
     */
    private final ArrayList items = new ArrayList();
    private final ArrayList rows = new ArrayList();
    private final SimpleAdapter adapter;
    private final LoadCallback retry = new RetryListener(this);
    private int currentPage = 1;
    private int pageCount = 1;
    /**
     * -1 until the listeners set it; refresh puts it back to -1 when it starts again from page
     * one.
     */
    private int lastFirstVisibleItem = -1;
    private boolean loading;
    private boolean failed;
    /**
     * Only show sets this back to true; while a listener has cleared it through setLoadFinished,
     * isLoadBlocked reports true.
     */
    private boolean loadFinished = true;
    private final Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            load();
        }
    };

    public CListFullView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        listView = new XListView(activity);
        adapter = new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "summary"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setCallbacks(new RefreshListener(this), new ReloadListener(this), new ScrollEndListener(this));
        listView.setOnItemClickListener(this);
        addView(listView, new LinearLayout.LayoutParams(-1, -1));
        // Called last, once the list and adapter exist, because the first load's results are
        // applied to them.
        start(this);
    }

    private static void start(CListFullView v) {
        // Set before the thread starts, so a reload arriving before load begins already sees a
        // load in progress and returns.
        v.loading = true;
        new Thread(v.loadMoreRunnable).start();
    }

    /** Loads the current page: page one replaces the rows, a later one is appended. */
    private void load() {
        loading = true;
        // Captured before the fetch, so show receives the page that was actually requested; a 1
        // there is what clears the old rows.
        final int page = currentPage;
        try {
            final LoadResult result = AlertUtil.fetchPage(activity, "", "", page, PAGE_SIZE, "");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(page, result);
                }
            });
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A thrown fetch ends like a failed status: the failed flag is set and the
                    // retry dialog is offered.
                    fail(activity.getString(R.string.message_load_failed));
                }
            });
        }
    }

    private void show(int page, LoadResult result) {
        if (!result.status.success) {
            fail(result.status.message);
            return;
        }
        // Page one replaces everything, so a pull-down never appends to old rows; later pages go
        // after the existing ones.
        if (page == 1) {
            items.clear();
            rows.clear();
        }
        for (int i = 0; i < result.items.size(); i++) {
            ContentItem c = (ContentItem) result.items.get(i);
            HashMap row = new HashMap();
            row.put("title", c.title);
            row.put("summary", c.summary);
            items.add(c);
            rows.add(row);
        }
        pageCount = result.pageCount;
        failed = false;
        loading = false;
        loadFinished = true;
        adapter.notifyDataSetChanged();
        activity.applyLoadResult(result);
        listView.stopRefresh();
        // Passes whether pages remain: on page 2 of 3 this is true, on page 3 of 3 false.
        listView.stopLoadMore(currentPage < pageCount);
    }

    private void fail(String message) {
        failed = true;
        loading = false;
        listView.stopRefresh();
        // Passes true, as show does when pages remain, so the failed page can still be asked for
        // again.
        listView.stopLoadMore(true);
        // Building or showing the dialog may throw; that is only logged, and the flags above are
        // already set.
        try {
            new AlertDialog.Builder(activity).setTitle(R.string.alert_dialog_error).setMessage(message)
                    .setPositiveButton(R.string.retry, this).setNegativeButton(R.string.alert_dialog_cancel, null).show();
        } catch (Exception e) {
            AlertUtil.log("full list: " + e);
        }
    }

    /** Retry chosen in the error dialog. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        retry.onLoad();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions count the list's header rows, so with one header a tap at position 1 is items
        // index 0; header taps give a negative index and are ignored.
        int index = position - listView.getHeaderViewsCount();
        if (index >= 0 && index < items.size() && ((ContentItem) items.get(index)).actions.size() > 0) {
            // Only the item's first action is performed; an item with no actions does nothing.
            ItemActionHelper.performAction(activity, (ActionItem) ((ContentItem) items.get(index)).actions.get(0), null);
        }
    }

    /** From page one again. */
    public static void refresh(CListFullView v) {
        // Does not check loading, so it starts a page-one load even while another load runs.
        v.currentPage = 1;
        v.lastFirstVisibleItem = -1;
        start(v);
    }

    /** After a failure the same page again; otherwise the next page, if there is one. */
    public static void reload(CListFullView v) {
        if (v.loading) {
            return;
        }
        // After a failure the page number stays, so the same page is fetched again. Otherwise on
        // page 3 of 3 the footer is told none remain and nothing loads, while on page 2 of 3 the
        // page first advances to 3.
        if (!v.failed) {
            if (v.currentPage >= v.pageCount) {
                v.listView.stopLoadMore(false);
                return;
            }
            nextPage(v);
        }
        start(v);
    }

    public static int getLastFirstVisibleItem(CListFullView v) {
        return v.lastFirstVisibleItem;
    }

    public static void setLastFirstVisibleItem(CListFullView v, int value) {
        v.lastFirstVisibleItem = value;
    }

    public static int getCurrentPage(CListFullView v) {
        return v.currentPage;
    }

    public static int getPageCount(CListFullView v) {
        return v.pageCount;
    }

    /** While a page loads, or after one failed (then the retry loads it). */
    public static boolean isLoadBlocked(CListFullView v) {
        // Also true while a listener has cleared loadFinished and no page has been shown since.
        return v.loading || v.failed || !v.loadFinished;
    }

    public static void setLoadFinished(CListFullView v, boolean value) {
        v.loadFinished = value;
    }

    public static void nextPage(CListFullView v) {
        v.currentPage++;
    }

    public static XListFooterView getFooterView(CListFullView v) {
        return v.listView.getFooter();
    }

    public static Runnable getLoadMoreRunnable(CListFullView v) {
        return v.loadMoreRunnable;
    }
}
