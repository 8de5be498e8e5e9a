package cn.ralrotra.client163177.view;

import java.util.ArrayList;
import java.util.HashMap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.component.XListView;
import unnamed.ActionItem;
import unnamed.ActivityResultHandler;
import unnamed.AlertUtil;
import unnamed.ApiStatusResponse;
import unnamed.CustomSimpleAdapter;
import unnamed.DialogDismissClick;
import unnamed.ItemActionHelper;
import unnamed.ListAdapter;
import unnamed.ListItemClick;
import unnamed.ListQueryTask;
import unnamed.ListRefreshCallback;
import unnamed.ListRefreshUpdate;
import unnamed.ListResetCallback;
import unnamed.ListScrollHandler;
import unnamed.LoadCallback;
import unnamed.LoadResult;
import unnamed.MainNavigationClick;
import unnamed.RefreshCallback;

/**
 * A list page: a search bar, then the rows of the list the item names, 50 a page. Pulling the list down
 * queries it again from page one; reaching its end (or tapping its footer) loads the next page.
 */
public class CListView extends LinearLayout implements View.OnClickListener, RefreshCallback, LoadCallback,
        Application.ActivityLifecycleCallbacks {
    public final Handler handler = new Handler(Looper.getMainLooper());
    private BaseActivity activity;
    private ActionItem item;
    private final XListView listView;
    private final View loadingView;
    private final EditText keywordEdit;
    private final ArrayList dataList = new ArrayList();
    private final ArrayList queryList = new ArrayList();
    private ArrayList actionItems = new ArrayList();
    private ListAdapter listAdapter;
    private LoadResult loadResult;
    private String keyword = "";
    private String filter = "";
    private int page = 1;
    private int lastFirstVisible = -1;
    private int selection;
    private boolean refreshing;
    private boolean loading;
    private boolean loadStarted;
    /** Loads the current page: page one starts the rows over, later pages are appended. */
    private final Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loadPage();
        }
    };
    /** Back on the page: its header shows this list's title again... */
    private final RefreshCallback refreshCallback = new ListRefreshCallback(this);
    /** ...and the list is back at the row last opened. */
    private final LoadCallback resetCallback;
    /** Told of results of screens started from this list. */
    public ActivityResultHandler resultHandler;

    public CListView(Context activity) {
        super(activity);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        keywordEdit = new EditText(activity);
        keywordEdit.setHint(R.string.list_search_hint);
        keywordEdit.setSingleLine();
        bar.addView(keywordEdit, new LinearLayout.LayoutParams(0, -2, 1));
        Button search = new Button(activity);
        search.setId(R.id.list_search);
        search.setText(R.string.list_search);
        search.setOnClickListener(this);
        bar.addView(search);
        Button home = new Button(activity);
        home.setId(R.id.list_home);
        home.setText(R.string.list_home);
        home.setOnClickListener(new MainNavigationClick(this));
        bar.addView(home);
        addView(bar, new LinearLayout.LayoutParams(-1, -2));
        listView = new XListView(activity);
        listView.setCallbacks(this, this, new ListScrollHandler(this));
        addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        loadingView = new ProgressBar(activity);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LinearLayout.LayoutParams(-2, -2));
        resetCallback = new ListResetCallback(this);
    }

    /** Shows the list the item names: the result already loaded, or else its first page from the server. */
    public void setData(BaseActivity activity, ActionItem item, LoadResult result) {
        this.activity = activity;
        this.item = item;
        resultHandler = new ActivityResultHandler(this, item);
        activity.resultCallback = resultHandler;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        loadingView.setVisibility(View.VISIBLE);
        if (result != null) {
            loadResult = result;
            refreshing = true;
            refreshView(this);
        } else {
            new Thread(loadTask).start();
        }
    }

    private void loadPage() {
        if (page <= 1) {
            refreshing = true;
        }
        loading = true;
        try {
            loadResult = AlertUtil.fetchPage(activity, keyword, "", page, 50, filter);
            if (loadResult.status.success) {
                refreshView(this);
            } else {
                final ApiStatusResponse status = loadResult.status;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showStatus(activity, status);
                    }
                });
            }
        } catch (Exception e) {
            AlertUtil.log("list: " + e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finishLoad();
                    ItemActionHelper.showError(activity, activity.getString(R.string.message_load_failed), null);
                }
            });
        }
    }

    private void finishLoad() {
        loading = false;
        loadingView.setVisibility(View.GONE);
        listView.stopRefresh();
        listView.stopLoadMore(loadResult != null && page < loadResult.pageCount);
    }

    /** Search: the keyword from the bar, from page one. */
    @Override
    public void onClick(View v) {
        keyword = keywordEdit.getText().toString().trim();
        page = 1;
        new Thread(new ListQueryTask(this)).start();
    }

    /** Pulled down: the same query again from page one. */
    @Override
    public void onRefresh() {
        page = 1;
        new Thread(new ListQueryTask(this)).start();
    }

    /** The footer was tapped: the next page, if any. */
    @Override
    public void onLoad() {
        if (!loading && loadResult != null && page < loadResult.pageCount) {
            page++;
            loadingView.setVisibility(View.VISIBLE);
            new Thread(loadTask).start();
        } else {
            listView.stopLoadMore(false);
        }
    }

    /** A failed status from the server: its message. */
    public void showStatus(BaseActivity activity, ApiStatusResponse status) {
        finishLoad();
        ItemActionHelper.showError(activity, status.message, status);
    }

    /**
     * The list starts over with these actions. When the answer has no rows either, its message takes the
     * list's place, and its actions are offered along with a reload.
     */
    public void showEmptyActions(ArrayList actions) {
        this.actionItems = actions;
        if (loadResult.items.size() > 0 || loadResult.queryEntries.size() > 0) {
            return;
        }
        String message = loadResult.status.message.equals("") ? activity.getString(R.string.list_empty)
                : loadResult.status.message;
        ArrayList rows = new ArrayList();
        HashMap row = new HashMap();
        row.put("text", message);
        rows.add(row);
        listView.setAdapter(new CustomSimpleAdapter(activity, rows, R.layout.no_item, new String[]{"text"},
                new int[]{R.id.snippet_text}));
        if (actions.size() > 0) {
            CharSequence[] labels = new CharSequence[actions.size() + 1];
            for (int i = 0; i < actions.size(); i++) {
                labels[i] = ((ActionItem) actions.get(i)).name;
            }
            labels[actions.size()] = activity.getString(R.string.list_reload);
            new AlertDialog.Builder(activity).setTitle(message)
                    .setItems(labels, new ListItemClick(this, loadResult, activity, labels))
                    .setNegativeButton(R.string.alert_dialog_cancel, new DialogDismissClick(this)).show();
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (a == activity && loadResult != null && loadResult.status.success) {
            refreshCallback.onRefresh();
            resetCallback.onLoad();
        }
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            a.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle saved) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle out) {
    }

    public static BaseActivity getActivity(CListView v) {
        return v.activity;
    }

    public static Handler getHandler(CListView v) {
        return v.handler;
    }

    public static ListView getListView(CListView v) {
        return v.listView;
    }

    public static View getLoadingView(CListView v) {
        return v.loadingView;
    }

    public static ListAdapter getListAdapter(CListView v) {
        return v.listAdapter;
    }

    public static void setListAdapter(CListView v, ListAdapter adapter) {
        v.listAdapter = adapter;
    }

    public static Runnable getLoadTask(CListView v) {
        return v.loadTask;
    }

    public static ArrayList getDataList(CListView v) {
        return v.dataList;
    }

    public static ArrayList getQueryList(CListView v) {
        return v.queryList;
    }

    public static LoadResult getLoadResult(CListView v) {
        return v.loadResult;
    }

    public static void setLoadResult(CListView v, LoadResult result) {
        v.loadResult = result;
    }

    public static void setActionItems(CListView v, ArrayList actions) {
        v.actionItems = actions;
    }

    /** Shows the loaded result on the handler thread, then the load is over. */
    public static void refreshView(final CListView v) {
        v.handler.post(new ListRefreshUpdate(v));
        v.handler.post(new Runnable() {
            @Override
            public void run() {
                v.finishLoad();
            }
        });
    }

    public static boolean isRefreshing(CListView v) {
        return v.refreshing;
    }

    public static void setRefreshing(CListView v, boolean value) {
        v.refreshing = value;
    }

    public static void setLoadStarted(CListView v, boolean value) {
        v.loadStarted = value;
    }

    public static boolean isLoading(CListView v) {
        return v.loading;
    }

    public static void setLoading(CListView v, boolean value) {
        v.loading = value;
    }

    public static String getKeyword(CListView v) {
        return v.keyword;
    }

    public static String getFilter(CListView v) {
        return v.filter;
    }

    /** The row style the item asks for. */
    /** A query choice: the list of that value, from page one. */
    public static void setFilter(CListView v, String value) {
        v.filter = value;
        v.page = 1;
        new Thread(new ListQueryTask(v)).start();
    }

    public static int getExtra(CListView v) {
        return v.item.showType;
    }

    public static int getPage(CListView v) {
        return v.page;
    }

    public static int getPageCount(CListView v) {
        return v.loadResult == null ? 1 : v.loadResult.pageCount;
    }

    /** The first visible row when the end of the list was last reached. */
    public static int getCurrentPage(CListView v) {
        return v.lastFirstVisible;
    }

    /** Keeps the first visible row at which the end was reached, so that one end asks for one page. */
    public static void setPage(CListView v, int firstVisible) {
        v.lastFirstVisible = firstVisible;
    }

    /** The next page is the one to load. */
    public static void prepareReload(CListView v) {
        v.page++;
    }

    /** Remembers the row opened, so the list comes back to it. */
    public static void setSelection(CListView v, int position) {
        v.selection = position;
    }

    public static void setSelectionAt(CListView v, BaseActivity activity) {
        v.listView.setSelection(v.selection + v.listView.getHeaderViewsCount());
    }
}
