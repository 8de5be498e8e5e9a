/*
 * Shows the user's orders as text rows in a ListView with a hidden loading footer. setData reads
 * the filter from the intent's "ActionItem" and binds the first page passed in. Later pages come
 * from run(), which loads page currentPage + 1 on a background thread and hands the result to
 * OrderBinder on the main thread. Scroll events go to PageScrollListener, which works with
 * lastItemIndex, the page counters, the loading flag, the footer and the load task through the
 * static accessors. orders and rows are parallel: rows.get(i) is the text of orders.get(i).
 */
package cn.ralrotra.client163177.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.ItemActionHelper;
import unnamed.MyOrder;
import unnamed.OrderBinder;
import unnamed.PageScrollListener;

/**
 * The user's orders, a page at a time: scrolling to the end loads the next page. An unpaid order opens
 * its payment, any other its logistics.
 */
public class WeShopMyOrderView extends LinearLayout implements Runnable, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    private BaseActivity activity;
    private String filter = "";
    private final ArrayList orders = new ArrayList();
    private final ArrayList rows = new ArrayList();
    private ArrayAdapter adapter;
    private ListView listView;
    private TextView footerView;
    private final PageScrollListener scrollListener = new PageScrollListener(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at -1, outside any valid row index.
     */
    private int lastItemIndex = -1;
    private int currentPage;
    private int pageCount;
    private boolean loading;

    public WeShopMyOrderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(BaseActivity activity, MyOrder firstPage) {
        this.activity = activity;
        ActionItem item = (ActionItem) activity.getIntent().getSerializableExtra("ActionItem");
        // A missing item or an empty actionParam falls back to "FilterType=0"; otherwise the param
        // is used as it is.
        filter = item == null || item.actionParam.equals("") ? "FilterType=0" : item.actionParam;
        listView = new ListView(activity);
        listView.setId(R.id.ws_order_list);
        footerView = new TextView(activity);
        footerView.setText(R.string.ws_loading);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView, null, false);
        // The adapter reads rows directly, so rows may change only together with
        // notifyDataSetChanged on the UI thread.
        adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bindOrder(firstPage);
    }

    /** Adds a loaded page's orders to the list. */
    public void bindOrder(MyOrder page) {
        // The flag and footer are reset before the status check, so a failed page still allows
        // another request.
        loading = false;
        footerView.setVisibility(View.GONE);
        // A failed page adds nothing and leaves the page counters as they were.
        if (!page.status.success) {
            ItemActionHelper.showError(activity, page.status.message, page.status);
            return;
        }
        // The counters come from the response. For a page 2 of 5, the next run asks for page 3.
        currentPage = page.page;
        pageCount = page.pageCount;
        for (int i = 0; i < page.orders.size(); i++) {
            MyOrder.Order order = (MyOrder.Order) page.orders.get(i);
            orders.add(order);
            // Adding to orders and rows together keeps the two lists aligned index for index.
            rows.add(activity.getString(R.string.ws_order_row, order.tid, order.state, order.total, order.title));
        }
        adapter.notifyDataSetChanged();
    }

    /** Loads the next page off the UI thread and binds it there. */
    @Override
    public void run() {
        try {
            final MyOrder page = AlertUtil.loadOrders(activity, filter, currentPage + 1);
            handler.post(() -> new OrderBinder(this).bind(page));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the page counters are unchanged, so the next load asks for the same page
            // again.
            handler.post(() -> {
                loading = false;
                footerView.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        scrollListener.onScroll(first, visible, total);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes orders directly. This holds because rows match orders and the
        // footer cannot be clicked.
        MyOrder.Order order = (MyOrder.Order) orders.get(position);
        ActionItem item = new ActionItem();
        // For tid 57, a paid order gives type 443, the ws_logistics name and "?TID=57"; an unpaid
        // one gives type 442, the ws_pay name and "TID=57".
        item.type = order.paid ? 443 : 442;
        item.name = activity.getString(order.paid ? R.string.ws_logistics : R.string.ws_pay);
        item.actionParam = order.paid ? "?TID=" + order.tid : "TID=" + order.tid;
        ItemActionHelper.performAction(activity, item, null);
    }

    public static int getLastItemIndex(WeShopMyOrderView view) {
        return view.lastItemIndex;
    }

    public static void setLastItemIndex(WeShopMyOrderView view, int index) {
        view.lastItemIndex = index;
    }

    public static int getCurrentPage(WeShopMyOrderView view) {
        return view.currentPage;
    }

    public static int getPageCount(WeShopMyOrderView view) {
        return view.pageCount;
    }

    public static boolean isLoading(WeShopMyOrderView view) {
        return view.loading;
    }

    public static void startLoading(WeShopMyOrderView view) {
        view.loading = true;
    }

    public static View getFooterView(WeShopMyOrderView view) {
        return view.footerView;
    }

    /**
     * The view itself is the load task, run on a thread started by the scroll handling.
     */
    public static Runnable getLoadTask(WeShopMyOrderView view) {
        return view;
    }
}
