/*
 * A weibo detail screen that shows server HTML in a web view above a two-tab list of comments and
 * forwards, all inside one scroll view. The view is built empty, and init must run before anything
 * else: it wires the activity's load and refresh callbacks, builds the layout, renders the HTML
 * and opens tab 1. Lists load on background threads, and each tab keeps its own adapter and page
 * counter, so switching tabs keeps what was loaded. Because the list sits inside a scroll view,
 * its height is set by measuring every row. Static accessors expose the private state to code that
 * is given the view as an argument.
 */
package cn.ralrotra.client163177.view;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.webkit.WebView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.ApiStatusResponse;
import unnamed.DataNode;
import unnamed.DialogUtil;
import unnamed.HtmlLoadRunnable;
import unnamed.ItemChoiceListener;
import unnamed.ListEntry;
import unnamed.ListLoadRunnable;
import unnamed.PageInfo;
import unnamed.ServerConfig;
import unnamed.TextListItem;
import unnamed.WeiboRefreshListener;
import unnamed.WeiboUpdateCallback;

/**
 * A weibo's detail page (showType 3): its HTML, then two tabs, its comments (1) and its forwards (2), each
 * list paged by a "load more" row at its end.
 */
public class WeiboDetailPageView extends ScrollView {
    private BaseActivity activity;
    private ActionItem actionItem;
    private PageInfo detailResult;
    /**
     * Cleared in showStatusDialog and otherwise changed only through setLoading.
     */
    private boolean loading;
    private DialogUtil progressDialog;
    /**
     * Built without a looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
    private final Handler handler = new Handler();
    private Runnable loadRunnable;
    private WebView webView;
    private ListView listView;
    private RowAdapter firstAdapter;
    private RowAdapter secondAdapter;
    private int currentTab;
    /**
     * Page numbers of tab 1 and tab 2; both start at 1 and refresh resets them.
     */
    private int firstPage = 1;
    private int secondPage = 1;
    /**
     * The current tab's list key: "C" or "F" followed by the weibo id, as set by selectTab.
     */
    private String itemId;
    private ListResult listResult;

    /** One page of a tab's list: status, entries (and whether a next page follows) and the page's index. */
    public static final class ListResult {
        public ApiStatusResponse status;
        public Data data = new Data();
        public Paging pageInfo = new Paging();

        public static final class Data {
            public Entries entries = new Entries();
        }

        public static final class Entries {
            public ArrayList items = new ArrayList();
            /** The next page's number, or null on the last page. */
            public String next;
        }

        public static final class Paging {
            public int pageIndex;
        }

        /**
         * Reads StatusInfo, every Entry under Entries, Next and PageInfo/PageIndex from the node.
         * An empty Next becomes null, and 1 is the fallback passed to getInt when PageIndex is
         * absent.
         */
        public ListResult(DataNode node) {
            status = new ApiStatusResponse(node.getChild("StatusInfo"));
            ArrayList list = node.getChild("Entries").getChildren("Entry");
            for (int i = 0; i < list.size(); i++) {
                data.entries.items.add(new ListEntry((DataNode) list.get(i)));
            }
            String next = node.getText("Next");
            data.entries.next = next.equals("") ? null : next;
            pageInfo.pageIndex = node.getChild("PageInfo").getInt("PageIndex", 1);
        }
    }

    /** A tab's rows: entries (who and what) and the "load more" row. */
    public static final class RowAdapter extends BaseAdapter {
        public ArrayList items = new ArrayList();
        private final Context context;

        RowAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row only when it is a TextView, which every row built here is.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            row.setPadding(16, 16, 16, 16);
            Object item = items.get(position);
            // The "load more" row is a TextListItem. Every other item is cast to ListEntry, so
            // adding a third item type would throw ClassCastException here.
            if (item instanceof TextListItem) {
                row.setText(((TextListItem) item).text);
            } else {
                ListEntry entry = (ListEntry) item;
                // A source name "N", subtitle "S" and time "T" show as "N: S  T", with two spaces
                // before the time.
                row.setText(entry.source.name + ": " + entry.subtitle + "  " + entry.time);
            }
            return row;
        }
    }

    public WeiboDetailPageView(Context context) {
        super(context);
    }

    public void init(final BaseActivity activity, ActionItem item, PageInfo page) {
        this.activity = activity;
        this.actionItem = item;
        this.detailResult = page;
        // Registers this view's update and refresh callbacks on the activity before anything can
        // trigger them.
        activity.loadCallback = new WeiboUpdateCallback(this);
        activity.refreshCallback = new WeiboRefreshListener(this);
        activity.offerRefresh();
        progressDialog = DialogUtil.create(activity);
        loadRunnable = new HtmlLoadRunnable(this);
        String id = item.sourceId;
        // With no sourceId, the id comes from an ItemID pair in actionParam:
        // "Type=3&ItemID=abc&X=1" gives "abc". With neither, the id stays empty and the lists are
        // keyed "C" and "F" alone.
        if (id.equals("") && item.actionParam.matches("(.*&)?ItemID=[^&]*(&.*)?")) {
            id = item.actionParam.replaceAll("(.*&)?ItemID=([^&]*)(&.*)?", "$2");
        }
        final String weibo = id;
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        addView(body);
        webView = new WebView(activity);
        body.addView(webView);
        LinearLayout tabs = new LinearLayout(activity);
        body.addView(tabs);
        int[] labels = {R.string.weibo_comments, R.string.weibo_forwards};
        for (int i = 0; i < 2; i++) {
            // Tabs are numbered from 1, so the loop index is shifted; tab is final so the click
            // listener can capture it.
            final int tab = i + 1;
            Button button = new Button(activity);
            button.setText(labels[i]);
            button.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    selectTab(tab, weibo);
                }
            });
            // Width 0 with weight 1 splits the row evenly between the two buttons; -2 is a
            // wrap_content height.
            tabs.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        }
        listView = new ListView(activity);
        body.addView(listView);
        firstAdapter = new RowAdapter(activity);
        secondAdapter = new RowAdapter(activity);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Only the "load more" row reacts; tapping a comment or forward does nothing.
                if (parent.getItemAtPosition(position) instanceof TextListItem) {
                    loadList();
                }
            }
        });
        // renderHtml posts to the handler, so the HTML appears after init returns.
        renderHtml(this, activity, page.detail.html);
        // Opens comments first, which adds its "load more" row and starts its first load.
        selectTab(1, weibo);
    }

    /** Shows tab 1 (comments, list C<id>) or 2 (forwards, list F<id>), loading its first page when new. */
    void selectTab(int tab, String weibo) {
        currentTab = tab;
        itemId = (tab == 1 ? "C" : "F") + weibo;
        RowAdapter adapter = tab == 1 ? firstAdapter : secondAdapter;
        // An empty adapter means the tab was never loaded or was cleared by refresh, so it gets
        // the "load more" row first and then a load. A tab that already has rows is shown as it
        // is, without a request.
        if (adapter.items.isEmpty()) {
            adapter.items.add(new TextListItem(activity.getString(R.string.load_more)));
            loadList();
        }
        listView.setAdapter(adapter);
        // The height is computed from the rows present at this moment.
        setListViewHeightBasedOnChildren(listView);
    }

    void loadList() {
        progressDialog.show();
        // Shows the progress dialog on the calling thread, then fetches on a new thread.
        new Thread(new ListLoadRunnable(this)).start();
    }

    /** Gives the list, which sits in a scroll view, the height of all its rows. */
    public void setListViewHeightBasedOnChildren(ListView list) {
        int height = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row is limited to this view's width, and the height spec 0 is UNSPECIFIED, so
            // the row takes its natural height.
            row.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), 0);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // Adds one divider between each pair of rows: three 50 px rows with 2 px dividers give 150
        // + 2 × 2 = 154 px, and an empty list gives 0.
        params.height = height + list.getDividerHeight() * Math.max(0, list.getAdapter().getCount() - 1);
        list.setLayoutParams(params);
    }

    /** A failed status: its actions, then retry unless the server says not to. */
    public void showStatusDialog(Activity activity, ApiStatusResponse status) {
        progressDialog.dismiss();
        loading = false;
        ArrayList names = new ArrayList();
        for (int i = 0; i < status.actions.size(); i++) {
            names.add(((ActionItem) status.actions.get(i)).name);
        }
        // Retry goes last, so its index equals the number of server actions: two actions give
        // three items, with retry at index 2.
        if (!status.noRetry) {
            names.add(activity.getString(R.string.dialog_retry));
        }
        CharSequence[] items = (CharSequence[]) names.toArray(new CharSequence[0]);
        new AlertDialog.Builder(activity).setTitle(status.message)
                .setItems(items, new ItemChoiceListener(this, status, activity, items)).show();
    }

    /** Shows the HTML; may be called from a loading thread. */
    public static void renderHtml(final WeiboDetailPageView view, final Activity activity, final String html) {
        view.handler.post(new Runnable() {
            public void run() {
                // Relative links in the HTML resolve against the base URL built from the item's
                // server address.
                view.webView.loadDataWithBaseURL(ServerConfig.getBaseUrl(activity, view.actionItem.serverUrl), html,
                        "text/html", "utf-8", null);
            }
        });
    }

    /** Loads the page and both lists again from their first page. */
    public static void refresh(WeiboDetailPageView view, Activity activity) {
        view.progressDialog.show();
        // The page reload runs on its own thread while the lists below are reset.
        new Thread(view.loadRunnable).start();
        view.firstAdapter.items.clear();
        view.secondAdapter.items.clear();
        view.firstPage = 1;
        view.secondPage = 1;
        // Requires init to have run, because itemId is set there; substring(1) drops the "C" or
        // "F" to recover the weibo id. Only the current tab reloads now; the other reloads when
        // next selected, because its adapter is now empty.
        view.selectTab(view.currentTab, view.itemId.substring(1));
    }

    public static BaseActivity getActivity(WeiboDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(WeiboDetailPageView v) {
        return v.actionItem;
    }

    public static PageInfo getDetailResult(WeiboDetailPageView v) {
        return v.detailResult;
    }

    public static void setDetailResult(WeiboDetailPageView v, PageInfo page) {
        v.detailResult = page;
    }

    public static boolean isLoading(WeiboDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(WeiboDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static Handler getHandler(WeiboDetailPageView v) {
        return v.handler;
    }

    public static DialogUtil getProgressDialog(WeiboDetailPageView v) {
        return v.progressDialog;
    }

    public static Runnable getLoadRunnable(WeiboDetailPageView v) {
        return v.loadRunnable;
    }

    public static int getCurrentTab(WeiboDetailPageView v) {
        return v.currentTab;
    }

    public static String getItemId(WeiboDetailPageView v) {
        return v.itemId;
    }

    public static int getFirstPage(WeiboDetailPageView v) {
        return v.firstPage;
    }

    public static void setFirstPage(WeiboDetailPageView v, int page) {
        v.firstPage = page;
    }

    public static int getSecondPage(WeiboDetailPageView v) {
        return v.secondPage;
    }

    public static void setSecondPage(WeiboDetailPageView v, int page) {
        v.secondPage = page;
    }

    public static ListResult getListResult(WeiboDetailPageView v) {
        return v.listResult;
    }

    public static void setListResult(WeiboDetailPageView v, ListResult result) {
        v.listResult = result;
    }

    public static RowAdapter getFirstAdapter(WeiboDetailPageView v) {
        return v.firstAdapter;
    }

    public static RowAdapter getSecondAdapter(WeiboDetailPageView v) {
        return v.secondAdapter;
    }

    public static ListView getListView(WeiboDetailPageView v) {
        return v.listView;
    }
}
