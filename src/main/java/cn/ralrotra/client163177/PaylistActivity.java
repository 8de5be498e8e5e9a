package cn.ralrotra.client163177;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import java.io.Serializable;

import unnamed.DensityUtil;
import unnamed.DialogUtil;
import unnamed.PayHandler;

/** Makes the pay call for one order and pay way; PayHandler shows its answer or returns the paid result. */
public class PaylistActivity extends Activity implements Runnable {
    /** The order to pay and the result that tells the caller it was paid. */
    public static final class PayItem implements Serializable {
        public long tid;
        public String subject = "";
        public String amount = "";
        public String way = "";
        public int resultCode;
    }

    /** The merchant's pay account and the key that signs the order info. */
    public static final class PayConfig implements Serializable {
        public String partner = "";
        public String signKey = "";
    }

    public PayItem payItem;
    private PayConfig payConfig;
    private DialogUtil progress;
    private PayHandler handler;

    public static PayConfig getPayConfig(PaylistActivity activity) {
        return activity.payConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payItem = (PayItem) getIntent().getSerializableExtra("PayItem");
        payConfig = (PayConfig) getIntent().getSerializableExtra("PayConfig");
        TextView text = new TextView(this);
        text.setText(payItem.subject + "\n" + payItem.way + ": " + payItem.amount);
        setContentView(text);
        handler = new PayHandler(this);
        progress = DialogUtil.create(this);
        progress.show();
        new Thread(this).start();
    }

    /** Signs the order info and makes the pay call off the UI thread; its answer goes to the handler as message 1. */
    @Override
    public void run() {
        String info = "partner=\"" + payConfig.partner + "\"&out_trade_no=\"" + payItem.tid + "\"&subject=\""
                + payItem.subject + "\"&total_fee=\"" + payItem.amount + "\"&pay_way=\"" + payItem.way + "\"";
        info += "&sign=\"" + DensityUtil.hash(info + payConfig.signKey) + "\"";
        Message msg = handler.obtainMessage(1, new PayTask(this).pay(info, true));
        handler.sendMessage(msg);
    }

    public void closeProgress() {
        progress.dismiss();
    }
}
