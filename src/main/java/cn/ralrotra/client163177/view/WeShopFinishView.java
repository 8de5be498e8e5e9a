/*
 * Builds, in code, the page after payment: a line with the order's id and amount, and a button
 * whose listener is given this view.
 */
package cn.ralrotra.client163177.view;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.R;
import unnamed.WeShopFinishClickListener;

/** The page after a paid order: what was paid, and a way to the user's orders. */
public class WeShopFinishView extends LinearLayout {
    private Activity activity;

    public WeShopFinishView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Each call appends one more text and button, so calling it again adds a second pair.
     */
    public void setData(Activity activity, String tid, String amount) {
        this.activity = activity;
        TextView text = new TextView(activity);
        text.setId(R.id.ws_finish_text);
        text.setText(activity.getString(R.string.ws_finish_text, tid, amount));
        Button orders = new Button(activity);
        orders.setId(R.id.ws_finish_orders);
        orders.setText(R.string.ws_my_orders);
        orders.setOnClickListener(new WeShopFinishClickListener(this));
        addView(text);
        addView(orders);
    }

    /**
     * Gives the activity to code that holds only this view.
     */
    public static Activity getActivity(WeShopFinishView view) {
        return view.activity;
    }
}
