/*
 * Builds a vertical layout: a hidden goods panel, an indicator image, a weighted message list and
 * an input bar. The constructor then starts the first load on a new thread. Loading, scrolling,
 * sending and dialog handling live in separate classes built with this view; they share its state
 * through the static accessors (messages, shared goods, load result, page counters, times and the
 * loading flag). A loader stores its result with setLoadResult and then calls notifyLoaded.
 * notifyLoaded posts two runnables to the main looper, which run in posting order, so the list
 * update runs after the page's shared goods are appended.
 */
package cn.ralrotra.client163177.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.component.MySendMessage;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.FinishCallback;
import unnamed.HistoryDialogDismissListener;
import unnamed.HistoryListAdapter;
import unnamed.HistoryLoadRunnable;
import unnamed.HistoryScrollListener;
import unnamed.HistoryUpdateRunnable;
import unnamed.HistoryViewCallback;
import unnamed.HistoryViewClickListener;
import unnamed.HistoryViewResultCallback;
import unnamed.LastMessage;
import unnamed.MessageSender;
import unnamed.MessageListResult;

/**
 * A conversation: its messages oldest first, ten a page, older pages loaded by scrolling to the top;
 * shared goods open in a panel, avatars open the sender's centre, and the input bar sends a message.
 * Reading or sending sets result 60235 so the last-message list reloads.
 */
public class WeShopMessageHistroyListView extends LinearLayout implements MySendMessage.OnSendListener {
    public HistoryListAdapter adapter;
    private final BaseActivity activity;
    private final ActionItem actionItem;
    /**
     * Its params are copied from the item's actionParam in the constructor, before the first load
     * starts.
     */
    private final LastMessage receiver = new LastMessage();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final MySendMessage inputBar;
    private final LinearLayout itemPanel;
    private final ImageView itemImage;
    private final TextView itemName;
    private final TextView itemDetail;
    private final Button closeButton;
    private final ImageView indicator;
    /**
     * Raw list, filled by the loading classes through getMessages.
     */
    private final ArrayList messages = new ArrayList();
    private final ArrayList sharedItems = new ArrayList();
    /**
     * No locale is given, so this uses the device's default locale, unlike the Locale.US format in
     * the logistics view.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Field initializers run after super() but before the constructor body, so these objects
     * already exist when the body starts the load thread.
     */
    private final Runnable loadRunnable = new HistoryLoadRunnable(this);
    private final ActionCallback actionCallback = new HistoryViewCallback(this);
    private final FinishCallback finishCallback = new HistoryViewResultCallback(this);
    /**
     * Null until the first load stores a result; notifyLoaded reads it.
     */
    private MessageListResult loadResult;
    private boolean loading;
    /**
     * Both counters start at 1: the first load is page 1 of at least one page.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    private int recordCount;
    private String lastTime = "";
    private String firstTime = "";

    public WeShopMessageHistroyListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        receiver.params = item.actionParam;
        setOrientation(VERTICAL);
        itemPanel = new LinearLayout(activity);
        itemPanel.setOrientation(VERTICAL);
        // Kept GONE until goods are shown in it.
        itemPanel.setVisibility(View.GONE);
        itemImage = new ImageView(activity);
        itemPanel.addView(itemImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        itemName = new TextView(activity);
        itemPanel.addView(itemName);
        itemDetail = new TextView(activity);
        itemPanel.addView(itemDetail);
        closeButton = new Button(activity);
        closeButton.setText(R.string.ws_close);
        itemPanel.addView(closeButton);
        addView(itemPanel);
        indicator = new ImageView(activity);
        indicator.setImageResource(R.drawable.icon);
        indicator.setOnClickListener(new HistoryViewClickListener(this));
        addView(indicator);
        listView = new ListView(activity);
        listView.setOnScrollListener(new HistoryScrollListener(this));
        // Height 0 with weight 1 makes the list fill the space between the indicator and the input
        // bar. This keeps the bar at the bottom.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Built with null attributes because it is created in code, not inflated.
        inputBar = new MySendMessage(activity, null);
        inputBar.setSendListener(this);
        addView(inputBar);
        // Started last, after every view exists, so results posted from the load can reach them.
        // The network work stays off the UI thread.
        new Thread(loadRunnable).start();
    }

    /** Sends what the input bar holds; an empty message sends nothing. */
    @Override
    public void onSend() {
        // Trimming makes a whitespace-only message count as empty. For example, "   " shows the
        // toast and sends nothing.
        if (inputBar.getMessage().trim().equals("")) {
            Toast.makeText(activity, R.string.ws_empty_message, Toast.LENGTH_SHORT).show();
            return;
        }
        new MessageSender(this).sendMessage();
        // Runs as soon as sendMessage returns and passes 4 to the HistoryViewCallback.
        actionCallback.onAction(4);
    }

    public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(WeShopMessageHistroyListView view) {
        return view.actionItem;
    }

    /** Whom the conversation is with: its params ("ToUid=N") go with every request. */
    public static LastMessage getReceiver(WeShopMessageHistroyListView view) {
        return view.receiver;
    }

    public static Handler getHandler(WeShopMessageHistroyListView view) {
        return view.handler;
    }

    public static ListView getListView(WeShopMessageHistroyListView view) {
        return view.listView;
    }

    public static MySendMessage getInputBar(WeShopMessageHistroyListView view) {
        return view.inputBar;
    }

    public static LinearLayout getItemPanel(WeShopMessageHistroyListView view) {
        return view.itemPanel;
    }

    public static ImageView getItemImage(WeShopMessageHistroyListView view) {
        return view.itemImage;
    }

    public static TextView getItemName(WeShopMessageHistroyListView view) {
        return view.itemName;
    }

    public static TextView getItemDetail(WeShopMessageHistroyListView view) {
        return view.itemDetail;
    }

    public static Button getCloseButton(WeShopMessageHistroyListView view) {
        return view.closeButton;
    }

    public static ImageView getIndicator(WeShopMessageHistroyListView view) {
        return view.indicator;
    }

    public static ArrayList getMessages(WeShopMessageHistroyListView view) {
        return view.messages;
    }

    public static ArrayList getSharedItems(WeShopMessageHistroyListView view) {
        return view.sharedItems;
    }

    public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView view) {
        return view.dateFormat;
    }

    public static String getLastTime(WeShopMessageHistroyListView view) {
        return view.lastTime;
    }

    public static void setLastTime(WeShopMessageHistroyListView view, String time) {
        view.lastTime = time;
    }

    public static void setFirstTime(WeShopMessageHistroyListView view, String time) {
        view.firstTime = time;
    }

    public static Runnable getLoadRunnable(WeShopMessageHistroyListView view) {
        return view.loadRunnable;
    }

    public static MessageListResult getLoadResult(WeShopMessageHistroyListView view) {
        return view.loadResult;
    }

    public static void setLoadResult(WeShopMessageHistroyListView view, MessageListResult result) {
        view.loadResult = result;
    }

    public static boolean isLoading(WeShopMessageHistroyListView view) {
        return view.loading;
    }

    public static void setLoading(WeShopMessageHistroyListView view, boolean value) {
        view.loading = value;
    }

    /** The top is reached: the next (older) page is loading. */
    public static void startLoading(WeShopMessageHistroyListView view) {
        // Raises the flag and advances the page in one step; nextPage advances without touching
        // the flag. No bound against pageCount is applied here.
        view.loading = true;
        view.currentPage++;
    }

    public static int getCurrentPage(WeShopMessageHistroyListView view) {
        return view.currentPage;
    }

    public static void nextPage(WeShopMessageHistroyListView view) {
        view.currentPage++;
    }

    public static int getPageCount(WeShopMessageHistroyListView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopMessageHistroyListView view, int count) {
        view.pageCount = count;
    }

    public static void setRecordCount(WeShopMessageHistroyListView view, int count) {
        view.recordCount = count;
    }

    /** A page has loaded: its shared goods are kept, the list shows it, and the first page marks it read. */
    public static void notifyLoaded(final WeShopMessageHistroyListView view) {
        // notifyLoaded may be called from any thread, but the lists and callbacks are touched only
        // inside posted runnables on the main thread. loadResult is read when the runnable runs,
        // not when it is posted.
        view.handler.post(new Runnable() {
            @Override
            public void run() {
                view.sharedItems.addAll(view.loadResult.sharedItems);
                // Only the first page runs the finish callback; older pages loaded by scrolling do
                // not.
                if (view.currentPage == 1) {
                    view.finishCallback.onFinish();
                }
            }
        });
        view.handler.post(new HistoryUpdateRunnable(view));
    }

    public static void showError(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
        // Showing a dialog on a finishing activity can fail with a window error, so the message is
        // dropped instead.
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage(message)
                    .setPositiveButton(android.R.string.ok, new HistoryDialogDismissListener(view)).show();
        }
    }

    public static void showMessage(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
        // Short messages go to a toast rather than a dialog.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
