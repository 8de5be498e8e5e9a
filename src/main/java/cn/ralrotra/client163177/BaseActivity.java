/*
 * Builds a generic page around the ActionItem passed in the intent, plus an optional group
 * (ChoiceDialog) of sibling actions that appear either as a tab bar or as buttons in a popup that
 * slides down from the title bar. createBody maps the item's type code to a view. Some views are
 * built at once; others are empty holders that a load task fills later. showBody swaps that view
 * into contentLayout, rewrites the activity's intent to describe it, and clears the callbacks the
 * previous body set. Bodies register loadCallback and refreshCallback, which refresh() and
 * onResume() drive, and resultCallback, which onActivityResult calls before acting on the result
 * code. togglePopup does nothing while moving is set, and the static setMoving and moveBy helpers
 * are the only way outside code changes that flag and the popup's offset.
 */
package cn.ralrotra.client163177;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.view.CShakeView;
import cn.ralrotra.client163177.view.CListFullView;
import cn.ralrotra.client163177.view.CListGridView;
import cn.ralrotra.client163177.view.CListMapView;
import cn.ralrotra.client163177.view.CListView;
import unnamed.LoadResult;
import unnamed.ActionItem;
import unnamed.ImageLoader;
import unnamed.ActivityTouchCallback;
import unnamed.LoadCallback;
import unnamed.RefreshCallback;
import unnamed.PageInfo;
import unnamed.ContentLoadTask;
import unnamed.ContentMenuHelper;
import unnamed.ItemActionHelper;
import unnamed.ModulePageLoadTask;
import unnamed.ShareResponse;
import cn.ralrotra.client163177.view.ContentShowView;
import cn.ralrotra.client163177.view.InnerWebView;
import unnamed.SelectedPic;
import cn.ralrotra.client163177.view.WeShopAlbumCoverView;
import java.util.ArrayList;

import cn.ralrotra.client163177.component.LayoutRelative;
import cn.ralrotra.client163177.view.ActionView;
import cn.ralrotra.client163177.view.WeShopDetailPageView;
import cn.ralrotra.client163177.view.WeShopCartView;
import cn.ralrotra.client163177.view.WeShopLogisticView;
import cn.ralrotra.client163177.view.WeShopMyOrderView;
import cn.ralrotra.client163177.view.WeShopOrderSubmitView;
import cn.ralrotra.client163177.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client163177.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client163177.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client163177.view.WeShopSelectCityView;
import cn.ralrotra.client163177.view.WeShopFriendDynamicView;
import cn.ralrotra.client163177.view.WeShopLoginView;
import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;
import cn.ralrotra.client163177.view.WeShopMessageLastListView;
import cn.ralrotra.client163177.view.WeShopPersonalCenterView;
import cn.ralrotra.client163177.view.WeShopUserInfoView;
import unnamed.ActionLoadTask;
import unnamed.CartResponse;
import unnamed.LogisticInfoTask;
import unnamed.LogisticResponse;
import unnamed.MyOrder;
import unnamed.OrderConfirmResponse;
import unnamed.ReceiverInfo;
import unnamed.ActivityResultCallback;
import unnamed.AlertUtil;
import unnamed.ChoiceDialog;
import unnamed.ClickActionListener;
import unnamed.FinishClickListener;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.ItemDetailLoader;
import unnamed.ItemDetailResult;
import unnamed.ProgressTask;
import unnamed.ScreenTouchListener;
import unnamed.TabClickListener;
import unnamed.TabSelectListener;

/**
 * The page that an action item opens: a title bar (back, title, and an action button), the tabs of
 * the item's group when it comes as tabs (or its other actions in a popup that slides down), and in
 * its body the view that the item's kind calls for.
 */
public class BaseActivity extends Activity {
    /** Loads the images of the page's views, with these shown until they come. */
    public ImageLoader imageLoader;
    /**
     * Placeholders built once in onCreate: a 4x4 tile filled with one opaque colour, and the app
     * icon decoded from resources.
     */
    public Bitmap defaultImage;
    /**
     * defaultAvatar is assigned this same Bitmap instance, so anything done to one, such as
     * recycling it, affects both.
     */
    public Bitmap defaultIcon;
    /**
     * Display width in pixels, read once in onCreate and not updated afterwards.
     */
    public int screenWidth;
    /** The size a full-screen picture is shown at. */
    public int imageWidth;
    /**
     * Taken from the display height, so a full-screen picture's box is the whole display,
     * screenWidth by the display height.
     */
    public int imageHeight;
    /** Shown until an avatar loads; the screen's height. */
    public Bitmap defaultAvatar;
    /**
     * Holds the same display height as imageHeight and is also read only once, in onCreate.
     */
    public int screenHeight;
    /** What the title bar's action button runs; none hides the button. */
    public interface ActionHandler {
        /**
         * Takes no arguments, so a handler must capture whatever state it needs, as the popup
         * toggle and the refresh handler below do.
         */
        void execute();
    }

    /**
     * Bound to the main looper, so a Runnable posted from any thread runs on the UI thread;
     * dismissPopup posts through it so the hide runs after the current event finishes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Root of the page layout; onCreate turns on its gesture and drag flags.
     */
    public LayoutRelative touchLayout;
    /**
     * After showBody this holds exactly one body view; onPrepareOptionsMenu looks at its child 0.
     */
    public LayoutRelative contentLayout;
    public TextView titleText;
    /**
     * Cast to LinearLayout in onCreate and to ViewGroup in showBody, so the layout must supply a
     * LinearLayout here. Whether it has children decides if showBody resets the action button.
     */
    public View popupView;
    /**
     * Null means the bar's button is hidden; offerRefresh installs Refresh only while this is
     * null, so it never replaces another action.
     */
    public ActionHandler actionHandler;
    /** Told of the results of screens the body started. */
    public ActivityResultCallback resultCallback;
    /** Set by the body: what the page's refresh reloads, and what puts its header back. */
    public LoadCallback loadCallback;
    /**
     * Also run on every onResume, not only on an explicit refresh.
     */
    public RefreshCallback refreshCallback;
    /**
     * Never null after onCreate. createBody compares items by identity (item == actionItem) to
     * tell the page's own item from a tab's, and only the page's own item may use the data
     * preloaded in the intent extras.
     */
    protected ActionItem actionItem;
    /**
     * May be null when the page was opened without a group; selectTab then does nothing.
     */
    protected ChoiceDialog innerItem;
    private LinearLayout tabBar;
    private View actionButton;
    /**
     * The item last passed to showBody; result code 6 rebuilds the body from it.
     */
    private ActionItem shownItem;
    /**
     * Stays -1 until showTabs finds a tab matching the page's item or selectTab runs, so the first
     * selectTab call for any valid position rebuilds the body.
     */
    private int selectedTab = -1;
    /**
     * While true, togglePopup ignores taps, so a slide already under way is not restarted.
     */
    private boolean moving;

    /**
     * The order matters: the views and their listeners come first, then the item is read and
     * patched from the extras, then the group picks tabs or popup, and the body is built last
     * because createBody reads actionItem, innerItem and the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this page with the application object before any view is set up.
        MyApplication.instance.addActivity(this);
        imageLoader = new ImageLoader(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        imageWidth = screenWidth;
        imageHeight = getResources().getDisplayMetrics().heightPixels;
        // The tile is filled with a single colour, so it can be scaled to any slot without visible
        // detail.
        defaultImage = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        defaultImage.eraseColor(0xFFEEEEEE);
        defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        // Not a copy: the avatar placeholder is the icon object itself.
        defaultAvatar = defaultIcon;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        setContentView(R.layout.base_page);
        touchLayout = (LayoutRelative) findViewById(R.id.page_root);
        contentLayout = (LayoutRelative) findViewById(R.id.page_content);
        titleText = (TextView) findViewById(R.id.page_title);
        popupView = findViewById(R.id.page_popup);
        tabBar = (LinearLayout) findViewById(R.id.page_tabs);
        actionButton = findViewById(R.id.page_action);
        findViewById(R.id.page_back).setOnClickListener(new FinishClickListener(this));
        actionButton.setOnClickListener(new ClickActionListener(this));
        popupView.setOnClickListener(new HideViewClickListener(this));
        contentLayout.setOnTouchListener(new ScreenTouchListener(this));
        contentLayout.setOndispatchTouchEvent(new ActivityTouchCallback(this));
        touchLayout.gestureEnabled = true;
        touchLayout.dragEnabled = true;

        Intent intent = getIntent();
        // With no item in the intent, an empty ActionItem stands in, so the field reads and writes
        // below never meet null.
        actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
        if (actionItem == null) {
            actionItem = new ActionItem();
        }
        // Null when no group travels with the page; the cast expects a ChoiceDialog if the extra
        // is present.
        innerItem = (ChoiceDialog) intent.getSerializableExtra("InnerItem");
        // The ids that travel beside the item win over its own (a source strip opens another source).
        actionItem.zid = extra(intent, "ZID", actionItem.zid);
        actionItem.actionId = extra(intent, "ActionID", actionItem.actionId);
        actionItem.sourceId = extra(intent, "SourceID", actionItem.sourceId);
        actionItem.actionParam = extra(intent, "ActionParam", actionItem.actionParam);

        // tabs stays null unless the group has at least two actions and asks for tabs. With zero
        // or one action there is neither a tab bar nor a popup.
        ArrayList tabs = null;
        if (innerItem != null && innerItem.actions.size() > 1) {
            if (innerItem.asTabs) {
                tabs = innerItem.actions;
            } else {
                // Each action gets a popup button carrying its index, which TabSelectListener
                // hands back so selectTab can find the action by position.
                LinearLayout popup = (LinearLayout) popupView;
                for (int i = 0; i < innerItem.actions.size(); i++) {
                    Button choice = new Button(this);
                    choice.setText(((ActionItem) innerItem.actions.get(i)).name);
                    choice.setOnClickListener(new TabSelectListener(this, i));
                    popup.addView(choice);
                }
                // Because the popup now has children, showBody's check on popupView leaves this
                // handler in place when later bodies are shown.
                setActionHandler(new ActionHandler() {
                    public void execute() {
                        togglePopup();
                    }
                }, R.string.page_more);
            }
        }
        // Title, then tabs, then body: showTabs sets selectedTab from the item before showBody
        // fills the content.
        setHeaderTitle(actionItem.name, null);
        showTabs(tabs);
        showBody(actionItem);
        AlertUtil.onStatCreate(this);
    }

    /**
     * Keeps the current value when the extra is absent or empty. For example, ZID "" leaves
     * actionItem.zid unchanged, while ZID "7" replaces it with "7".
     */
    private static String extra(Intent intent, String name, String value) {
        String v = intent.getStringExtra(name);
        return v == null || v.equals("") ? value : v;
    }

    /** A list's answer: its title goes to the page's header. */
    public void applyLoadResult(LoadResult result) {
        // The title must be non-null here; an empty title leaves the current header in place.
        if (result != null && !result.title.equals("")) {
            setHeaderTitle(result.title, null);
        }
    }

    /** Sets the bar's title; the second argument is the bar's right-hand view, if any. */
    public void setHeaderTitle(String title, View right) {
        titleText.setText(title);
        // The action button is detached from its parent bar and the given view is added in its
        // place. The button then has no parent, so this branch expects to run at most once per
        // page.
        if (right != null) {
            ViewGroup bar = (ViewGroup) actionButton.getParent();
            bar.removeView(actionButton);
            bar.addView(right);
        }
    }

    /** The tabs (action items) under the bar; null for none. */
    private void showTabs(ArrayList tabs) {
        // Clears the old buttons first, so refresh(title, tabs) can rebuild the bar without
        // duplicates.
        tabBar.removeAllViews();
        tabBar.setVisibility(tabs == null ? View.GONE : View.VISIBLE);
        // The null check in the loop condition means null tabs add no buttons and the bar stays
        // hidden.
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            ActionItem tab = (ActionItem) tabs.get(i);
            Button button = new Button(this);
            button.setText(tab.name);
            button.setOnClickListener(new TabClickListener(this, i));
            tabBar.addView(button);
            // A tab is selected only when both id and type match, so a tab with the same id but a
            // different type stays unselected. If no tab matches, selectedTab keeps its earlier
            // value.
            if (tab.id == actionItem.id && tab.type == actionItem.type) {
                selectedTab = i;
                button.setSelected(true);
            }
        }
    }

    /**
     * The label is set even when the handler is null. INVISIBLE keeps the button's space in the
     * bar, so the title does not shift.
     */
    public void setActionHandler(ActionHandler handler, int label) {
        actionHandler = handler;
        ((Button) actionButton).setText(label);
        actionButton.setVisibility(handler == null ? View.INVISIBLE : View.VISIBLE);
    }

    /** Shows the item of the group's action at that position in the body. */
    public void selectTab(int position, boolean reload) {
        // Out-of-range positions and a page with no group are ignored before anything changes.
        if (innerItem == null || position < 0 || position >= innerItem.actions.size()) {
            return;
        }
        // The popup is closed even when the chosen tab is already showing.
        dismissPopup();
        // For example, with selectedTab 2 a call with position 2 and reload false returns here,
        // while reload true rebuilds the body.
        if (position == selectedTab && !reload) {
            return;
        }
        selectedTab = position;
        // In popup mode the bar has no children, so only selectedTab changes.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == position);
        }
        ActionItem item = (ActionItem) innerItem.actions.get(position);
        // Sets the text directly rather than through setHeaderTitle, so the bar's right-hand view
        // is never touched here.
        titleText.setText(item.name);
        showBody(item);
    }

    /** Puts the view of the item's kind in the body. */
    public void showBody(ActionItem item) {
        shownItem = item;
        // The page's intent names what it shows, so that a copy of it opens the same kind again.
        setIntent(new Intent(getIntent()).putExtra("ActionItem", item).putExtra("ZID", item.zid)
                .putExtra("ActionID", item.actionId).putExtra("SourceID", item.sourceId)
                .putExtra("ActionParam", item.actionParam));
        // The old body and its callbacks are dropped before createBody runs, so the new body
        // registers its own. A callback left over from the old body would otherwise reload a view
        // that is no longer shown.
        contentLayout.removeAllViews();
        loadCallback = null;
        refreshCallback = null;
        // With popup choices the button belongs to the popup toggle and is kept; otherwise it is
        // hidden until the new body offers Refresh.
        if (((ViewGroup) popupView).getChildCount() == 0) {
            setActionHandler(null, R.string.page_refresh); // an earlier tab's action goes with it
        }
        View body = createBody(item);
        // Null comes from unknown types and from the kinds that open a screen of their own; a text
        // placeholder then fills the body.
        if (body == null) {
            TextView empty = new TextView(this);
            empty.setText(R.string.page_no_view);
            body = empty;
        }
        contentLayout.addView(body, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A body that set loadCallback while being constructed gets the Refresh button at once.
        if (loadCallback != null) {
            offerRefresh();
        }
    }

    /** Puts Refresh in the bar when no other action stands there; a body that loads later calls it itself. */
    public void offerRefresh() {
        if (actionHandler == null) {
            setActionHandler(new ActionHandler() {
                public void execute() {
                    refresh();
                }
            }, R.string.page_refresh);
        }
    }

    /** The page's refresh: the body loads again, then puts its header back. */
    public void refresh() {
        // Reload first, then the header callback, so the header is restored after the body starts
        // loading again.
        if (loadCallback != null) {
            loadCallback.onLoad();
        }
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
    }

    /** Sets the bar's title (null keeps it) and the tabs under it (null: none). */
    public void refresh(String title, ArrayList tabs) {
        if (title != null) {
            titleText.setText(title);
        }
        showTabs(tabs);
    }

    /** Puts a loaded page's title back in the bar. */
    public void refresh(PageInfo page) {
        if (page != null) {
            setHeaderTitle(page.title, null);
        }
    }

    /** The view that the item's kind calls for, put in the page's body. */
    View createBody(ActionItem item) {
        // One set of match-parent params, shared by the cases that hand a holder and its params to
        // a load task.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        switch (item.type) {
            case 20: { // the shop's primary or secondary target (subType 10), a web page
                // A new item of the web kind (121, the same kind handled further down) is built.
                // Its actionParam is this item's target, so the web view opens the target rather
                // than this item's own parameter.
                ActionItem target = new ActionItem();
                target.type = 121;
                target.name = item.name;
                target.actionParam = item.target;
                return new InnerWebView(this, target);
            }
            case 400: // friend dynamics
                return new WeShopFriendDynamicView(this, item);
            case 401: // phone login
                return new WeShopLoginView(this, item);
            case 402: // user info
                return new WeShopUserInfoView(this, item);
            case 200009: // a user's personal centre (&hpUid=)
                return new WeShopPersonalCenterView(this, item);
            case 262: // last messages
                return new WeShopMessageLastListView(this, item);
            case 420: // a conversation (ToUid=)
                return new WeShopMessageHistroyListView(this, item);
            case 300:
                return new CShakeView(this, item);
            case 120: {
                LayoutRelative holder = new LayoutRelative(this);
                // The holder is returned empty; the task started here is given the holder and
                // params to fill.
                new ModulePageLoadTask(this, item, "", -1, innerItem, holder, params).execute();
                return holder;
            }
            case 121:
                return new InnerWebView(this, item);
            case 180: {
                LayoutRelative holder = new LayoutRelative(this);
                new ContentLoadTask(this, item, "", -1, innerItem, holder, params).execute();
                return holder;
            }
            case 10:
                return new ActionView(this, item);
            case 3: { // a share's result: the server's answer
                TextView answer = new TextView(this);
                // Expects an ApiFormShowList extra holding a ShareResponse; without it the extra
                // is null and reading status fails.
                answer.setText(((ShareResponse) getIntent().getSerializableExtra("ApiFormShowList")).status.message);
                return answer;
            }
            case 310: // kinds that open a screen of their own: a tab of them opens it (the screen's own item is itself)
            case 311:
            case 312:
            case 330:
            case 331:
            case 350:
            case 351:
            case 352:
            case 442:
                // For example, a page opened for type 310 just shows the no-view text, while a tab
                // of type 310 on another page launches its screen and also leaves the no-view text
                // in the body.
                if (item != actionItem) {
                    ItemActionHelper.performAction(this, item, null);
                }
                return null;
            case 380: {
                WeShopAlbumCoverView covers = new WeShopAlbumCoverView(this);
                ArrayList pics = (ArrayList) getIntent().getSerializableExtra("SelectedPics");
                // With no pictures in the intent, one blank SelectedPic is used, so the cover view
                // always gets at least one entry.
                if (pics == null) {
                    pics = new ArrayList();
                    pics.add(new SelectedPic());
                }
                covers.bind(this, pics);
                return covers;
            }
            case 11: {
                ItemDetailResult loaded = (ItemDetailResult) getIntent().getSerializableExtra("WeShopItemInfo");
                // Preloaded details are used only for the page's own item; a tab of this kind
                // always loads through the holder.
                if (loaded != null && item == actionItem) {
                    WeShopDetailPageView view = new WeShopDetailPageView(this);
                    view.bindItem(this, item, loaded);
                    return view;
                }
                LayoutRelative holder = new LayoutRelative(this);
                new ItemDetailLoader(this, item, -1, innerItem, holder, params).execute();
                return holder;
            }
            case 440: {
                WeShopCartView view = new WeShopCartView(this);
                // Passes the cart from the intent only for the page's own item, and null for a
                // tab.
                view.setData(this, item == actionItem ? (CartResponse) getIntent().getSerializableExtra("ShopCartListInfo") : null);
                return view;
            }
            case 441: {
                WeShopOrderSubmitView view = new WeShopOrderSubmitView(this);
                // Unlike the cart, the order data is read from the intent whether the item is the
                // page's own or a tab.
                view.setData(this, (OrderConfirmResponse) getIntent().getSerializableExtra("WsOrderInfo"));
                return view;
            }
            case 232: {
                MyOrder loaded = (MyOrder) getIntent().getSerializableExtra("MyOrderInfo");
                // Same pattern as the item detail: intent data for the page's own item, otherwise
                // a holder filled by a load task.
                if (loaded != null && item == actionItem) {
                    WeShopMyOrderView view = new WeShopMyOrderView(this);
                    view.setData(this, loaded);
                    return view;
                }
                LayoutRelative holder = new LayoutRelative(this);
                new ActionLoadTask(this, item, -1, innerItem, holder, params).execute();
                return holder;
            }
            case 443: {
                LogisticResponse loaded = (LogisticResponse) getIntent().getSerializableExtra("LogisticInfo");
                if (loaded != null && item == actionItem) {
                    WeShopLogisticView view = new WeShopLogisticView(this);
                    view.setData(this, loaded);
                    return view;
                }
                LayoutRelative holder = new LayoutRelative(this);
                new LogisticInfoTask(this, item, -1, innerItem, holder, params).execute();
                return holder;
            }
            case 470:
                return new WeShopReceiverAddressMgtView(this);
            case 211:
            case 213:
                // Both types share one view, which receives the whole intent.
                return new WeShopReceiverAddressAddView(this, getIntent());
            case 200004:
                return new WeShopReceiverAddressDetailView(this, (ReceiverInfo) getIntent().getSerializableExtra("ReceiverInfo"));
            case 200005:
                return new WeShopSelectCityView(this, getIntent().getExtras());
            case 140:
            case 261: {
                CListView list = new CListView(this);
                // ListInfo from the intent applies only to the page's own item; a tab's list gets
                // null.
                list.setData(this, item, item == actionItem ? (LoadResult) getIntent().getSerializableExtra("ListInfo") : null);
                return list;
            }
            case 141:
                return new CListGridView(this, item);
            case 142:
                return new CListFullView(this, item);
            case 160:
                return new CListMapView(this, item);
            default:
                return null;
        }
    }

    /**
     * Measured with UNSPECIFIED to get its natural height, at least 1, and moved up by that height
     * so it starts fully above its resting place. The task gets the distance and a step of a sixth
     * of it, at least 1. For example, a 300-pixel popup gives 300 and 50, and a 4-pixel one gives
     * 4 and 1.
     */
    private void togglePopup() {
        if (moving) {
            return;
        }
        if (popupView.getVisibility() == View.VISIBLE) {
            dismissPopup();
            return;
        }
        popupView.setVisibility(View.VISIBLE);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = Math.max(popupView.getMeasuredHeight(), 1);
        popupView.setTranslationY(-height);
        new ProgressTask(this).execute(height, Math.max(height / 6, 1));
    }

    public void dismissPopup() {
        // Only a visible popup is hidden, and the hide is posted through handler rather than done
        // inline.
        if (popupView.getVisibility() == View.VISIBLE) {
            handler.post(new HideViewRunnable(this));
        }
    }

    /** A touch on the page (from a module page): closes the popup. */
    public void handleTouch() {
        dismissPopup();
    }

    /** A content page's menu: share, and its original page when it has one. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt each time it is prepared, so it follows whichever body is showing.
        menu.clear();
        View body = contentLayout.getChildAt(0);
        // Looks one level down: the body is contentLayout's child 0, and the menu is added only
        // when that body's own child 0 is a ContentShowView.
        if (body instanceof ViewGroup && ((ViewGroup) body).getChildAt(0) instanceof ContentShowView) {
            new ContentMenuHelper((ContentShowView) ((ViewGroup) body).getChildAt(0)).updateMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public void setActivityResultCallback(ActivityResultCallback callback) {
        resultCallback = callback;
    }

    /**
     * Hands the result to the body's callback; a result dialog's code 1 closes the page, 2 closes it
     * and tells the page that opened it, 6 shows the body again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The body's callback sees every result first, including codes 1 and 2, before the page
        // finishes.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCallback != null) {
            resultCallback.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == 1) {
            finish();
        } else if (resultCode == 2) {
            setResult(2);
            finish();
        } else if (resultCode == 6 && shownItem != null) {
            showBody(shownItem);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
        AlertUtil.onStatResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlertUtil.onStatPause(this);
    }

    public static void setMoving(BaseActivity activity, boolean value) {
        activity.moving = value;
    }

    /** Slides the popup down by dy. */
    public static void moveBy(BaseActivity activity, int dy) {
        // Math.min(0, ...) stops the popup at its resting place. For example, -300 + 50 gives
        // -250, but -20 + 50 gives 0, not 30.
        activity.popupView.setTranslationY(Math.min(0, activity.popupView.getTranslationY() + dy));
    }
}
