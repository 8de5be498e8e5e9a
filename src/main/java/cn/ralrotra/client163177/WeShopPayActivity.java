/*
 * Loads what is to be paid and the available pay ways for an order or a user, then hands the
 * chosen way to PaylistActivity. onCreate builds a summary line above a list, shows progress and
 * starts run on a new thread. run fetches the info and posts showInfo to the main-thread handler,
 * which fills the summary and the list. info is written by the worker thread and read on the UI
 * thread only after that post, and list clicks rely on it being loaded. A returned result equal to
 * the ResultCode extra swaps in the finish view and passes the same code back.
 */
package cn.ralrotra.client163177;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client163177.view.WeShopFinishView;
import unnamed.AlertUtil;
import unnamed.ApiStatusResponse;
import unnamed.DataNode;
import unnamed.DialogUtil;
import unnamed.ItemActionHelper;

/**
 * Pays an order (TID) or a user (toUID): shows what is paid and the pay list; a chosen way goes to
 * PaylistActivity, and a paid answer shows the finish page and returns ResultCode.
 */
public class WeShopPayActivity extends Activity implements Runnable, AdapterView.OnItemClickListener {
    /**
     * Both ids are 0 when their extra is absent, and both are passed to the loader as given.
     */
    private long tid;
    private long toUid;
    /**
     * The code the caller asked for. PaylistActivity must return it before the finish page shows,
     * and this activity returns the same code.
     */
    private int resultCode;
    private DataNode info;
    /**
     * Holds one pay-way node per list row, added in the same order as the names, so a clicked
     * position indexes it directly.
     */
    private final ArrayList ways = new ArrayList();
    private final Handler handler = new Handler();
    private TextView summary;
    private ListView payList;
    private DialogUtil progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        tid = getIntent().getLongExtra("TID", 0);
        toUid = getIntent().getLongExtra("toUID", 0);
        resultCode = getIntent().getIntExtra("ResultCode", 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        summary = new TextView(this);
        summary.setId(R.id.ws_pay_summary);
        payList = new ListView(this);
        payList.setId(R.id.ws_pay_list);
        payList.setOnItemClickListener(this);
        layout.addView(summary);
        layout.addView(payList);
        setContentView(layout);
        progress = DialogUtil.create(this);
        progress.show();
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            // On a failure the stack trace is printed and info stays null, which showInfo reports
            // as a load error.
            info = AlertUtil.loadPayInfo(this, tid, toUid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted whether or not loading succeeded, so the progress dialog is always dismissed, and
        // that happens on the UI thread.
        handler.post(this::showInfo);
    }

    private void showInfo() {
        progress.dismiss();
        if (info == null) {
            ItemActionHelper.showError(this, getString(R.string.message_load_failed), null);
            return;
        }
        ApiStatusResponse status = new ApiStatusResponse(info.getChild("StatusInfo"));
        // A loaded answer may still carry a failed StatusInfo; its message is shown and the list
        // stays empty.
        if (!status.success) {
            ItemActionHelper.showError(this, status.message, status);
            return;
        }
        summary.setText(getString(R.string.ws_pay_summary, info.getText("Subject"), info.getText("Amount")));
        ArrayList names = new ArrayList();
        ArrayList list = info.getChild("PayWays").getChildren("PayWay");
        for (int i = 0; i < list.size(); i++) {
            ways.add(list.get(i));
            names.add(((DataNode) list.get(i)).getText("Name"));
        }
        payList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        PaylistActivity.PayItem item = new PaylistActivity.PayItem();
        item.tid = info.getLong("TID", tid);
        item.subject = info.getText("Subject");
        item.amount = info.getText("Amount");
        // The chosen way's Name is what PaylistActivity sends as pay_way.
        item.way = ((DataNode) ways.get(position)).getText("Name");
        item.resultCode = resultCode;
        PaylistActivity.PayConfig config = new PaylistActivity.PayConfig();
        config.partner = info.getText("Partner");
        config.signKey = info.getText("SignKey");
        Intent intent = new Intent(this, PaylistActivity.class);
        intent.putExtra("PayItem", item);
        intent.putExtra("PayConfig", config);
        // Request code 60235 is the one that onActivityResult checks for.
        startActivityForResult(intent, 60235);
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // With ResultCode 5, only a PaylistActivity result of 5 shows the finish page; any other
        // result leaves the pay list showing.
        if (requestCode == 60235 && result == resultCode) {
            WeShopFinishView finish = new WeShopFinishView(this);
            // The order number shown is info's TID text, not the TID extra.
            finish.setData(this, info.getText("TID"), info.getText("Amount"));
            setContentView(finish);
            setResult(resultCode);
        }
    }
}
