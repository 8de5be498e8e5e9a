/*
 * Builds the personal centre in code: a vertical centre layout is shifted up by the panel's height
 * so the goods list starts off the top of the screen, followed by the profile labels, a follow
 * row, an empty label and the paged entries list. load marks the view busy, shows the dialog and
 * runs PersonalCenterLoadTask on a new thread. applyPageResult then clears the busy flag, fills
 * the goods panel from page 1 and redraws the labels. dispatchTouchEvent records each gesture's
 * pull into the shared SlideState before the list's PullPanelTouchListener sees the event, and
 * openPanel and setPanelOffset move the centre layout's top margin. The static methods let outside
 * code read and set the view's private state.
 */
package cn.ralrotra.client163177.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.PersonalCenterResultListener;
import unnamed.AlertUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtil;
import unnamed.FollowResult;
import unnamed.PageResult;
import unnamed.PairItem;
import unnamed.PairListAdapter;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalListAdapter;
import unnamed.PullPanelTouchListener;
import unnamed.RefreshCountTask;
import unnamed.ServerConfig;

/**
 * A user's personal centre (hpUid in the item's param): name, fans count and the follow label (a tap
 * follows or unfollows), the user's entries 20 a page (more on scrolling to the end, refresh reloads),
 * and the user's goods two a row in a panel that pulling the list down shows.
 */
public class WeShopPersonalCenterView extends LinearLayout {
    /** The entries' list; isLastPage once its last page is shown. */
    public static final class PagedListView extends ListView {
        /**
         * While true, the scroll listener asks for no further page.
         */
        public boolean isLastPage;

        PagedListView(Context context) {
            super(context);
        }
    }

    /** How far the list is pulled: negative when pulled down from its top. */
    public static final class SlideState {
        /**
         * Zero at rest; dispatchTouchEvent sets it during a move and puts it back to 0 only after
         * an up or cancel event has been dispatched.
         */
        public int offset;
        /**
         * NaN means this gesture did not begin with the list at its first item, which turns off
         * offset tracking until the next down event.
         */
        float downY = Float.NaN;
    }

    private final BaseActivity activity;
    private final String hpUid;
    /**
     * Main-looper handler: worker threads post their view changes and dialogs through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PageResult.Module currentModule;
    private final LinearLayout centerLayout;
    private final ListView panelView;
    private final TextView nameText;
    private final TextView fansText;
    private final TextView followText;
    private final TextView countsText;
    private final ImageView blinkView;
    /**
     * Fades from full to 20% opacity; with the 400 ms duration and 3 repeats set below it plays 4
     * times, 1600 ms in all.
     */
    private final Animation blinkAnimation = new AlphaAnimation(1f, 0.2f);
    private final PagedListView listView;
    private final TextView emptyView;
    private final Dialog loadingDialog;
    private final SlideState slideState = new SlideState();
    /**
     * One list object for every page loaded so far; the adapter is built over it, and setItems
     * refills it in place rather than replacing it.
     */
    private final ArrayList accumulatedItems = new ArrayList();
    private final PersonalCenterResultListener resultListener = new PersonalCenterResultListener(this);
    private PersonalListAdapter adapter;
    private PageResult.Profile profileData;
    /**
     * 1-based; load sets it before the request starts, so it names the page being fetched rather
     * than the last one shown.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest result; it stays 0 until one arrives, so the currentPage <
     * totalPages test keeps scrolling from loading more.
     */
    private int totalPages;
    private int pageCount;
    private int followCount;
    private int fansCount;
    /**
     * Set after a successful follow and readable or clearable through isLoadPending and
     * setPendingLoad.
     */
    private boolean pendingLoad;
    private boolean refreshing;
    /**
     * True from load until applyPageResult or showError, and while true scrolling starts no new
     * load.
     */
    private boolean loading;

    public WeShopPersonalCenterView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // Keeps only the value after the last hpUid=, up to the next '&': "a=1&hpUid=42&b=2" gives
        // "42"; a param with no hpUid= is left whole.
        hpUid = item.actionParam.replaceAll(".*hpUid=([^&]*).*", "$1");
        currentModule = new PageResult.Module("/weshop/user/WsUserHome." + ServerConfig.extension + "?hpUid=" + hpUid);
        // Panel height in pixels (150 dp); also the hiding top margin below and the lower limit in
        // setPanelOffset.
        int panel = DensityUtil.dipToPx(activity, 150.0f);
        centerLayout = new LinearLayout(activity);
        centerLayout.setOrientation(VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The negative top margin moves the centre up by exactly the panel height, so the panel
        // sits above the visible area and the name label comes first.
        params.setMargins(0, -panel, 0, 0);
        addView(centerLayout, params);
        panelView = new ListView(activity); // above the screen until the list is pulled down
        centerLayout.addView(panelView, new LayoutParams(LayoutParams.MATCH_PARENT, panel));
        nameText = new TextView(activity);
        centerLayout.addView(nameText);
        fansText = new TextView(activity);
        centerLayout.addView(fansText);
        countsText = new TextView(activity);
        centerLayout.addView(countsText);
        LinearLayout follow = new LinearLayout(activity);
        followText = new TextView(activity);
        followText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
        follow.addView(followText);
        blinkView = new ImageView(activity);
        blinkView.setImageResource(R.drawable.icon);
        blinkAnimation.setDuration(400);
        blinkAnimation.setRepeatCount(3);
        follow.addView(blinkView);
        Button refresh = new Button(activity);
        refresh.setText(R.string.ws_refresh);
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                load(1);
            }
        });
        follow.addView(refresh);
        centerLayout.addView(follow);
        emptyView = new TextView(activity);
        emptyView.setText(R.string.ws_empty);
        emptyView.setVisibility(View.GONE);
        centerLayout.addView(emptyView);
        listView = new PagedListView(activity);
        // The pull listener can rely on slideState, because dispatchTouchEvent updates it before
        // the list receives each event.
        listView.setOnTouchListener(new PullPanelTouchListener(this));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last item is visible: first 15 plus 5 visible equals a total of
                // 20, so page currentPage + 1 is requested if it is below totalPages and nothing
                // is loading.
                if (total > 0 && first + visible == total && !listView.isLastPage && !loading && adapter != null
                        && currentPage < totalPages) {
                    load(currentPage + 1);
                }
            }
        });
        // Zero height with weight 1 makes the list take all the height left below the other rows.
        centerLayout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        loadingDialog = DialogUtil.create(activity);
        // Results delivered to the activity now go to this view's listener; toggleFollow also
        // calls the same listener directly.
        activity.resultCallback = resultListener;
        // The first load starts with construction, so the dialog is shown as soon as the view
        // exists.
        load(1);
    }

    /** Loads page page of the entries (page 1 again refreshes the whole centre). */
    private void load(int page) {
        // Set first, so onScroll cannot start a second load while this one runs.
        loading = true;
        // Only a page-1 load counts as a refresh.
        refreshing = page == 1;
        currentPage = page;
        loadingDialog.show();
        // A new thread on every call; nothing here stops or waits for an earlier one.
        new Thread(new PersonalCenterLoadTask(this, page)).start();
    }

    /** Followed: unfollows (RefreshCountTask); not followed: follows and reloads the counts. */
    private void toggleFollow() {
        // There is no profile until page 1 has been applied, so taps before then do nothing.
        if (profileData == null) {
            return;
        }
        if (profileData.followed) {
            // When already followed, the work goes to RefreshCountTask on its own thread and this
            // method sends no follow request.
            new Thread(new RefreshCountTask(this)).start();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The network call runs on the worker thread; its outcome is handed to the UI
                    // thread through the handler.
                    final FollowResult result = AlertUtil.loadItem(activity, "/weshop/user/WsUserFollow."
                            + ServerConfig.extension + "?hpUid=" + hpUid);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result.result.success) {
                                // Set before the listener is invoked, so the listener can see that
                                // a reload is wanted.
                                pendingLoad = true;
                                resultListener.onActivityResult(60234, 0, null);
                            } else {
                                showError(WeShopPersonalCenterView.this, result.result.message);
                            }
                        }
                    });
                } catch (Exception e) {
                    // showError posts to the handler itself, so calling it here on the worker
                    // thread is allowed.
                    showError(WeShopPersonalCenterView.this, String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    /** Tracks how far the list is pulled down from its top, for PullPanelTouchListener. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Tracking starts only when the first visible item is item 0, so a pull that begins
            // mid-list is never counted.
            slideState.downY = listView.getFirstVisiblePosition() == 0 ? event.getY() : Float.NaN;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !Float.isNaN(slideState.downY)) {
            // Pulling down gives a negative offset: down at y=100 and moving to y=160 gives 100 -
            // 160 = -60; moving upward past the start is capped at 0.
            slideState.offset = (int) Math.min(0, slideState.downY - event.getY());
        }
        // The offset is updated before the children see the event and cleared only afterwards, so
        // the up event still carries the last offset.
        boolean handled = super.dispatchTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            slideState.offset = 0;
            slideState.downY = Float.NaN;
        }
        return handled;
    }

    /**
     * Needs profileData to be set; the counts line formats followCount and fansCount, while the
     * fans line uses profile.count.
     */
    private void showProfile() {
        nameText.setText(profileData.user.name);
        fansText.setText(activity.getString(R.string.ws_fans) + " " + profileData.count);
        followText.setText(profileData.followed ? activity.getString(R.string.ws_following)
                : activity.getString(R.string.ws_follow) + "TA");
        countsText.setText(activity.getString(R.string.ws_counts, followCount, fansCount));
    }

    public static Context getContext(WeShopPersonalCenterView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopPersonalCenterView view) {
        return view.handler;
    }

    public static PageResult.Module getCurrentModule(WeShopPersonalCenterView view) {
        return view.currentModule;
    }

    public static PageResult.Profile getProfileData(WeShopPersonalCenterView view) {
        return view.profileData;
    }

    /** The profile as the server gave it again; the labels then show it. */
    public static void setPersonalInfo(WeShopPersonalCenterView view, PageResult.Profile profile) {
        view.profileData = profile;
    }

    public static TextView getFansText(WeShopPersonalCenterView view) {
        return view.fansText;
    }

    public static TextView getFollowText(WeShopPersonalCenterView view) {
        return view.followText;
    }

    public static View getBlinkView(WeShopPersonalCenterView view) {
        return view.blinkView;
    }

    public static Animation getBlinkAnimation(WeShopPersonalCenterView view) {
        return view.blinkAnimation;
    }

    public static boolean isLoadPending(WeShopPersonalCenterView view) {
        return view.pendingLoad;
    }

    public static void setPendingLoad(WeShopPersonalCenterView view, boolean value) {
        view.pendingLoad = value;
    }

    public static Dialog getLoadingDialog(WeShopPersonalCenterView view) {
        return view.loadingDialog;
    }

    public static void setFollowCount(WeShopPersonalCenterView view, int count) {
        view.followCount = count;
    }

    public static void setFansCount(WeShopPersonalCenterView view, int count) {
        view.fansCount = count;
    }

    public static int getCurrentPage(WeShopPersonalCenterView view) {
        return view.currentPage;
    }

    public static int getTotalPages(WeShopPersonalCenterView view) {
        return view.totalPages;
    }

    public static PagedListView getPageState(WeShopPersonalCenterView view) {
        return view.listView;
    }

    public static View getEmptyView(WeShopPersonalCenterView view) {
        return view.emptyView;
    }

    /** Takes a loaded page's page count, and with page 1 its profile and goods (two a row in the panel). */
    public static void applyPageResult(WeShopPersonalCenterView view, PageResult data) {
        // Cleared first, so scrolling can request the next page as soon as this one is in.
        view.loading = false;
        // Taken from every page's result, so a changed page count on the server takes effect on
        // the next scroll.
        view.totalPages = data.pageInfo.pageCount;
        // The adapter is made on the first result only, over accumulatedItems, so later pages
        // reuse it.
        if (view.adapter == null) {
            view.adapter = new PersonalListAdapter(view, view.activity, view.accumulatedItems);
            view.listView.setAdapter(view.adapter);
        }
        // Profile and goods come only with page 1; later pages leave both as they are.
        if (data.pageInfo.page == 1) {
            view.profileData = data.profile;
            ArrayList pairs = new ArrayList();
            // Steps by two: 5 goods make rows (0,1), (2,3) and (4, null), which is 3 rows with an
            // empty right side on the last row.
            for (int i = 0; i < data.goods.size(); i += 2) {
                PairItem pair = new PairItem(view);
                pair.leftItem = (unnamed.ItemInfo) data.goods.get(i);
                pair.rightItem = i + 1 < data.goods.size() ? (unnamed.ItemInfo) data.goods.get(i + 1) : null;
                pairs.add(pair);
            }
            view.panelView.setAdapter(new PairListAdapter(view, view.activity, pairs));
        }
        // Runs for every page, so the labels are redrawn after later pages too; it reads
        // profileData, which page 1 sets.
        view.showProfile();
    }

    public static ArrayList getAccumulatedItems(WeShopPersonalCenterView view) {
        return view.accumulatedItems;
    }

    /** Page 1 again: its entries replace the ones shown. */
    public static void setItems(WeShopPersonalCenterView view, ArrayList items) {
        // Clearing and then adding keeps the same list object the adapter holds.
        view.accumulatedItems.clear();
        view.accumulatedItems.addAll(items);
    }

    public static ArrayList getAdapterItems(WeShopPersonalCenterView view) {
        return view.accumulatedItems;
    }

    public static PersonalListAdapter getAdapter(WeShopPersonalCenterView view) {
        return view.adapter;
    }

    /** Pages of 20 that the entries fill. */
    public static int calcPageCount(WeShopPersonalCenterView view, ArrayList items) {
        // Rounds up: 41 items give (41 + 19) / 20 = 3 pages, 20 items give 1, and an empty list
        // gives 0.
        return (items.size() + 19) / 20;
    }

    public static void setPageCount(WeShopPersonalCenterView view, int count) {
        view.pageCount = count;
    }

    public static boolean isAutoLoad(WeShopPersonalCenterView view) {
        return true;
    }

    public static void setRefreshing(WeShopPersonalCenterView view, boolean value) {
        view.refreshing = value;
    }

    public static int getScreenWidth(WeShopPersonalCenterView view) {
        // Full display width in pixels, not this view's own width.
        return view.activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static SlideState getSlideState(WeShopPersonalCenterView view) {
        return view.slideState;
    }

    public static View getPanelView(WeShopPersonalCenterView view) {
        return view.panelView;
    }

    public static LinearLayout getCenterLayout(WeShopPersonalCenterView view) {
        return view.centerLayout;
    }

    /** Shows the goods panel above the list. */
    public static void openPanel(WeShopPersonalCenterView view) {
        LayoutParams params = (LayoutParams) view.centerLayout.getLayoutParams();
        // A zero margin undoes the constructor's negative margin, bringing the whole panel into
        // view at once.
        params.setMargins(0, 0, 0, 0);
        view.centerLayout.setLayoutParams(params);
        view.panelView.setVisibility(View.VISIBLE);
    }

    /** Moves the centre by step pixels (PanelSlideTask), never below its resting place nor above the panel. */
    public static void setPanelOffset(WeShopPersonalCenterView view, int step) {
        LayoutParams params = (LayoutParams) view.centerLayout.getLayoutParams();
        // Clamped between minus the panel height and 0: with a 300 px panel, a margin of -300 and
        // a step of 40 give -260, and a step of 400 stops at 0.
        int top = Math.max(-DensityUtil.dipToPx(view.activity, 150.0f), Math.min(0, params.topMargin + step));
        params.setMargins(0, top, 0, 0);
        view.centerLayout.setLayoutParams(params);
    }

    public static void showError(final WeShopPersonalCenterView view, final String message) {
        view.handler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared on the UI thread, so a failed load does not block later scroll loads.
                view.loading = false;
                // No dialog once the activity is finishing, because it would have no window to
                // show in.
                if (!view.activity.isFinishing()) {
                    new AlertDialog.Builder(view.activity).setMessage(message)
                            .setPositiveButton(android.R.string.ok, null).show();
                }
            }
        });
    }
}
