/*
 * Shows the shopping cart as a list of shop headers and items, keeps the total of the checked
 * items and the checkout image up to date, and starts checkout. setData registers the activity
 * result listener, then either shows the given cart or loads it in the background. Showing posts
 * the list fill and then a badge count request to the main looper, in that order. Listener and
 * task classes get this view and use the static accessors to read and replace the cart, the item
 * list and the reload flag.
 */
package cn.ralrotra.client163177.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.CartBadgeTask;
import unnamed.CartItem;
import unnamed.CartListAdapter;
import unnamed.CartLoadTask;
import unnamed.CartPopulateTask;
import unnamed.CartResponse;
import unnamed.CartResultListener;
import unnamed.DismissClickListener;
import unnamed.ItemActionHelper;

/** The cart: the items by shop, the total of the checked ones, the cart badge and the checkout. */
public class WeShopCartView extends LinearLayout implements View.OnClickListener {
    /**
     * Static, so one adapter is shared by every cart view at once; set and read through
     * setListAdapter and getListAdapter.
     */
    private static CartListAdapter listAdapter;
    private BaseActivity activity;
    private CartResponse cartResponse;
    /**
     * Starts empty, so updateTotal and onClick work before any cart is shown.
     */
    private ArrayList cartItems = new ArrayList();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when checkout starts an order; read back through needsReload.
     */
    private boolean needsReload;
    private ListView listView;
    private TextView totalText;
    private TextView badgeText;
    private ImageView checkoutButton;

    public WeShopCartView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weshop_cart, this, true);
        listView = (ListView) findViewById(R.id.weshop_cart_listview);
        totalText = (TextView) findViewById(R.id.weshop_cart_total);
        badgeText = (TextView) findViewById(R.id.weshop_cart_badge);
        checkoutButton = (ImageView) findViewById(R.id.weshop_cart_checkout);
        checkoutButton.setOnClickListener(this);
    }

    /** Shows a loaded cart, or loads it when none came along. */
    public void setData(BaseActivity activity, CartResponse cart) {
        this.activity = activity;
        // The listener is registered on both paths, before the cart is shown or loaded.
        activity.setActivityResultCallback(new CartResultListener(this));
        if (cart != null) {
            cartResponse = cart;
            showCart(this);
        } else {
            reloadCart(this);
        }
    }

    public static BaseActivity getActivity(WeShopCartView view) {
        return view.activity;
    }

    public static CartResponse getCartResponse(WeShopCartView view) {
        return view.cartResponse;
    }

    public static void setCartResponse(WeShopCartView view, CartResponse response) {
        view.cartResponse = response;
    }

    /** Fills the list on the UI thread, and asks the server for the badge count. */
    public static void showCart(WeShopCartView view) {
        // Both tasks go to the same main-looper handler, so the list is filled before the badge
        // request starts.
        view.handler.post(new CartPopulateTask(view));
        view.handler.post(() -> new CartBadgeTask(view.activity, view.badgeText, null).execute());
    }

    public static ArrayList getCartItems(WeShopCartView view) {
        return view.cartItems;
    }

    public static void setCartItems(WeShopCartView view, ArrayList items) {
        view.cartItems = items;
    }

    public static TextView getTotalText(WeShopCartView view) {
        return view.totalText;
    }

    public static CartListAdapter getListAdapter() {
        return listAdapter;
    }

    public static void setListAdapter(CartListAdapter adapter) {
        listAdapter = adapter;
    }

    public static ListView getListView(WeShopCartView view) {
        return view.listView;
    }

    public static void reloadCart(WeShopCartView view) {
        // The load runs through AlertUtil.runInBackground, away from the main thread.
        AlertUtil.runInBackground(new CartLoadTask(view));
    }

    public static boolean needsReload(WeShopCartView view) {
        return view.needsReload;
    }

    public static void setNeedsReload(WeShopCartView view, boolean value) {
        view.needsReload = value;
    }

    public static ImageView getCheckoutButton(WeShopCartView view) {
        return view.checkoutButton;
    }

    /** The sum of price times count over the checked items, shown as the total; the checkout lights up when any is checked. */
    public static void updateTotal(WeShopCartView view) {
        double total = 0;
        int checked = 0;
        for (int i = 0; i < view.cartItems.size(); i++) {
            CartItem item = (CartItem) view.cartItems.get(i);
            // Header rows and unchecked items add nothing; each checked item adds price times
            // count.
            if (!item.isHeader() && item.checked) {
                total += item.price * item.count;
                checked++;
            }
        }
        // Locale.US keeps a dot as the decimal point; example: checked items 12.5 × 2 and 3 × 1
        // show "28.00".
        view.totalText.setText(String.format(Locale.US, "%.2f", total));
        // The checkout image shows as active only when at least one item is checked.
        view.checkoutButton.setImageResource(checked > 0 ? R.drawable.shopping_cart_checkout
                : R.drawable.empty_shopping_cart_checkout);
    }

    /** Checkout: confirms an order of the checked items (type 441), or asks to check some first. */
    @Override
    public void onClick(View v) {
        String ids = "";
        for (int i = 0; i < cartItems.size(); i++) {
            CartItem item = (CartItem) cartItems.get(i);
            if (!item.isHeader() && item.checked) {
                // Joins the ids with commas, none before the first: ids 7 then 9 give "7,9".
                ids += (ids.equals("") ? "" : ",") + item.id;
            }
        }
        // With nothing checked, the user is asked to check some items and no order is started.
        if (ids.equals("")) {
            new AlertDialog.Builder(activity).setMessage(R.string.ws_cart_none_checked)
                    .setPositiveButton(android.R.string.ok, new DismissClickListener(this)).show();
            return;
        }
        ActionItem item = new ActionItem();
        item.type = 441;
        item.name = activity.getString(R.string.ws_order_confirm);
        // Example: "?CartIDs=7,9".
        item.actionParam = "?CartIDs=" + ids;
        // Flagged before the action runs, so the cart is marked as needing a reload once the order
        // flow has started.
        needsReload = true;
        ItemActionHelper.performAction(activity, item, null);
    }
}
