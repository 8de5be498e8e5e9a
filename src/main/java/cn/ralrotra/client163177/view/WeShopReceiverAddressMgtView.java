/*
 * Lists the user's receiver addresses below an add button. The constructor registers a
 * ReceiverMgtResultListener with the activity and starts the first load through
 * AlertUtil.runInBackground with a ReceiverMgtLoadTask. showReceiverList posts a
 * ReceiverMgtInitTask to the main-looper handler, so the list setup runs on the UI thread wherever
 * it is called from. receiverList is null until setReceiverList stores a result.
 */
package cn.ralrotra.client163177.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.AlertUtil;
import unnamed.DialogUtil;
import unnamed.ReceiverListResult;
import unnamed.ReceiverMgtInitTask;
import unnamed.ReceiverMgtLoadTask;
import unnamed.ReceiverMgtResultListener;

/** The user's receiver addresses: choose one (for an order), see or edit one, add one. */
public class WeShopReceiverAddressMgtView extends LinearLayout {
    private BaseActivity activity;
    /**
     * Null until setReceiverList is called.
     */
    private ReceiverListResult receiverList;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ListView listView;
    private Button addButton;
    private DialogUtil progressDialog;

    public WeShopReceiverAddressMgtView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        progressDialog = DialogUtil.create(activity);
        addButton = new Button(activity);
        addButton.setId(R.id.ws_receiver_add);
        addButton.setText(R.string.ws_receiver_add);
        listView = new ListView(activity);
        listView.setId(R.id.ws_receiver_list);
        addView(addButton);
        // The button comes first, and the list below it takes the rest of the height.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Replaces the activity's result callback, so returning screens report to this view's
        // listener.
        activity.setActivityResultCallback(new ReceiverMgtResultListener(this));
        // Static and keyed by the view, so outside code can call it for later reloads as well.
        reloadReceivers(this);
    }

    public static BaseActivity getActivity(WeShopReceiverAddressMgtView view) {
        return view.activity;
    }

    public static DialogUtil getProgressDialog(WeShopReceiverAddressMgtView view) {
        return view.progressDialog;
    }

    public static ReceiverListResult getReceiverList(WeShopReceiverAddressMgtView view) {
        return view.receiverList;
    }

    public static void setReceiverList(WeShopReceiverAddressMgtView view, ReceiverListResult list) {
        view.receiverList = list;
    }

    /** Sets up the list on the UI thread. */
    public static void showReceiverList(WeShopReceiverAddressMgtView view) {
        // Posting to the main looper lets background code call this method.
        view.handler.post(new ReceiverMgtInitTask(view));
    }

    public static Button getAddButton(WeShopReceiverAddressMgtView view) {
        return view.addButton;
    }

    public static ListView getListView(WeShopReceiverAddressMgtView view) {
        return view.listView;
    }

    public static void reloadReceivers(WeShopReceiverAddressMgtView view) {
        AlertUtil.runInBackground(new ReceiverMgtLoadTask(view));
    }
}
