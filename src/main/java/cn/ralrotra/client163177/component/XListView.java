/*
 * The header is a zero-height text row that grows with a downward drag at the list's top and shows
 * a pull, release or refreshing hint. Released above the threshold, it stays at the threshold
 * height, marks the list refreshing and calls the refresh callback, until stopRefresh closes it. A
 * tap on the footer goes through its click listener; startLoadMore refuses a second load while one
 * runs, and stopLoadMore ends it. The list is its own scroll listener and forwards each scroll to
 * the scroll callback.
 */
package cn.ralrotra.client163177.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client163177.R;
import unnamed.LoadCallback;
import unnamed.RefreshCallback;
import unnamed.ScrollCallback;
import unnamed.XListFooterView;
import unnamed.XListRefreshClickListener;

/**
 * A list that refreshes when its header is pulled down past a threshold and released, and loads more when
 * its footer is tapped; it tells its owner where it has scrolled to.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /** Header height (px) past which a release refreshes. */
    static final int PULL_THRESHOLD = 60;
    private final LinearLayout header;
    private final TextView headerHint;
    private final XListFooterView footer;
    private RefreshCallback refreshCallback;
    private LoadCallback loadCallback;
    private ScrollCallback scrollCallback;
    private float lastY = -1;
    private boolean refreshing;
    private boolean loadingMore;

    public XListView(Context context) {
        super(context);
        header = new LinearLayout(context);
        headerHint = new TextView(context);
        headerHint.setText(R.string.xlist_pull);
        // Width -1 is MATCH_PARENT, and height 0 keeps the header closed until a drag opens it.
        header.addView(headerHint, new LinearLayout.LayoutParams(-1, 0));
        addHeaderView(header);
        footer = new XListFooterView(this, context);
        footer.setOnClickListener(new XListRefreshClickListener(this));
        addFooterView(footer);
        // The list listens to its own scrolling so onScroll can pass the positions on.
        super.setOnScrollListener(this);
    }

    public void setCallbacks(RefreshCallback refresh, LoadCallback load, ScrollCallback scroll) {
        this.refreshCallback = refresh;
        this.loadCallback = load;
        this.scrollCallback = scroll;
    }

    public XListFooterView getFooter() {
        return footer;
    }

    private int getHeaderHeight() {
        return headerHint.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerHint.getLayoutParams();
        lp.height = Math.max(0, height);
        headerHint.setLayoutParams(lp);
        // The hint follows the requested height: refreshing wins, then above 60 the release hint,
        // else the pull hint; the height itself never goes below 0.
        headerHint.setText(refreshing ? R.string.xlist_refreshing
                : height > PULL_THRESHOLD ? R.string.xlist_release : R.string.xlist_pull);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Raw screen Y is used, and the header opens only with the header row in view and
                // no refresh running. A 90 px drag adds 50 px, so two such drags reach 100, past
                // 60.
                if (!refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || getHeaderHeight() > 0)) {
                    setHeaderHeight(getHeaderHeight() + (int) (dy / 1.8f));
                    return true;
                }
                break;
            // Every other action, up and cancel among them, ends the drag: past the threshold with
            // a refresh callback it starts a refresh, otherwise the header closes; during a
            // refresh it stays as it is.
            default:
                lastY = -1;
                if (!refreshing && getHeaderHeight() > PULL_THRESHOLD && refreshCallback != null) {
                    refreshing = true;
                    setHeaderHeight(PULL_THRESHOLD);
                    refreshCallback.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The refresh is over: the header closes. */
    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    /** Shows the footer's spinner and asks the owner for more. */
    public void startLoadMore() {
        if (loadingMore || loadCallback == null) {
            return;
        }
        loadingMore = true;
        footer.setState(2);
        loadCallback.onLoad();
    }

    /** The load is over; hasMore picks the footer's hint, or hides it when all pages are shown. */
    public void stopLoadMore(boolean hasMore) {
        loadingMore = false;
        footer.setState(hasMore ? 3 : 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollCallback != null) {
            scrollCallback.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
