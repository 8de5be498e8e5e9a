/*
 * Shows an order before submission and submits it. setData must run first: it registers this view
 * as the activity's result callback, creates the progress dialog, and builds the receiver line,
 * item rows, total and submit button. Tapping the receiver line opens the receiver list with
 * request code 60234; a 10002 result replaces the receiver. Submitting runs run() on a new thread,
 * which calls AlertUtil.submitOrder and posts the outcome to the main thread. On success it stores
 * the TID, disables the button and starts a type 442 action carrying "TID=" and the TID.
 */
package cn.ralrotra.client163177.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.AlertUtil;
import unnamed.ApiStatusResponse;
import unnamed.CartItem;
import unnamed.DataNode;
import unnamed.DialogUtil;
import unnamed.ItemActionHelper;
import unnamed.OrderConfirmResponse;
import unnamed.PayLaunchTask;
import unnamed.ReceiverInfo;

/**
 * The order to submit: its items and total, and the receiver (the default one, or one chosen from the
 * address list). Submitting stores the order and goes on to pay it.
 */
public class WeShopOrderSubmitView extends LinearLayout implements View.OnClickListener, ActivityResultCallback, Runnable {
    private BaseActivity activity;
    private OrderConfirmResponse orderInfo;
    private ReceiverInfo receiver;
    private TextView receiverText;
    private Button submitButton;
    private DialogUtil progress;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays 0 until a submission returns a TID; onActivityResult uses a nonzero value to mean an
     * order was stored.
     */
    private long tid;

    public WeShopOrderSubmitView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(BaseActivity activity, OrderConfirmResponse info) {
        this.activity = activity;
        this.orderInfo = info;
        this.receiver = info.receiver;
        // Registered first, so results returned to the activity reach onActivityResult here.
        activity.setActivityResultCallback(this);
        progress = DialogUtil.create(activity);
        receiverText = new TextView(activity);
        receiverText.setId(R.id.ws_order_receiver);
        receiverText.setOnClickListener(this);
        addView(receiverText);
        showReceiver();
        for (int i = 0; i < info.items.size(); i++) {
            CartItem item = (CartItem) info.items.get(i);
            TextView row = new TextView(activity);
            // Locale.US keeps a dot as the decimal mark. A price of 12.5 and a count of 2 give
            // "name  12.50 x 2".
            row.setText(String.format(Locale.US, "%s  %.2f x %d", item.name, item.price, item.count));
            addView(row);
        }
        TextView total = new TextView(activity);
        total.setId(R.id.ws_order_total);
        total.setText(activity.getString(R.string.ws_order_total, info.totalCount, info.totalPrice));
        addView(total);
        submitButton = new Button(activity);
        submitButton.setId(R.id.ws_order_submit);
        submitButton.setText(R.string.ws_order_submit);
        submitButton.setOnClickListener(this);
        addView(submitButton);
    }

    private void showReceiver() {
        // With no receiver, the line shows the prompt to choose one.
        receiverText.setText(receiver == null ? activity.getString(R.string.ws_order_choose_receiver)
                : receiver.receiverName + "  " + receiver.mobileNumber + "\n" + receiver.fullAddress);
    }

    /** The receiver line opens the address list to choose one; the button submits. */
    @Override
    public void onClick(View v) {
        // Only receiverText and submitButton use this listener, so anything other than the
        // receiver line is the submit button.
        if (v == receiverText) {
            Intent intent = new Intent(activity, BaseActivity.class);
            ActionItem item = new ActionItem();
            item.type = 470;
            item.name = activity.getString(R.string.ws_receivers);
            intent.putExtra("ActionItem", item);
            activity.startActivityForResult(intent, 60234);
        } else if (receiver == null) {
            Toast.makeText(activity, R.string.ws_order_choose_receiver, Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog is dismissed in the posted runnable on every outcome: failure,
            // bad status or success.
            progress.show();
            new Thread(this).start();
        }
    }

    /** Submits the order off the UI thread; a stored order goes on to be paid. */
    @Override
    public void run() {
        DataNode answer = null;
        // An exception leaves answer null, and the UI thread then shows the generic load-failed
        // message.
        try {
            answer = AlertUtil.submitOrder(activity, orderInfo.cartIds, receiver.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final DataNode result = answer;
        handler.post(() -> {
            progress.dismiss();
            if (result == null) {
                ItemActionHelper.showError(activity, activity.getString(R.string.message_load_failed), null);
                return;
            }
            // The response's StatusInfo child decides success; a failure shows its own message.
            ApiStatusResponse status = new ApiStatusResponse(result.getChild("StatusInfo"));
            if (!status.success) {
                ItemActionHelper.showError(activity, status.message, status);
                return;
            }
            // If "TID" is missing, tid stays 0, so a later return on 60234 will not close the
            // page.
            tid = result.getLong("TID", 0);
            // Disabled after a stored order, so a second tap cannot submit again.
            submitButton.setEnabled(false);
            ActionItem pay = new ActionItem();
            pay.type = 442;
            pay.actionParam = "TID=" + tid;
            ItemActionHelper.performAction(activity, pay, null);
        });
    }

    /** A receiver chosen in the list (10002) is used; the return from paying a stored order closes this page. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 10002 carries a chosen receiver, read from the "ReceiverInfo" extra.
        if (requestCode == 60234 && resultCode == 10002) {
            receiver = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
            showReceiver();
        } else if (requestCode == 60234 && tid != 0) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }
}
