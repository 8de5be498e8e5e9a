/*
 * Shows a row of package buttons above a summary text and a list of steps. setData must be called
 * after construction: until then activity, the children, the adapter and the progress dialog are
 * all null. Each package button gets a LogisticItemClickListener holding the full package list and
 * its own item. That listener and the adapter reach the view's progress dialog, handler, date
 * format, summary, adapter and lastYear/lastMonth/lastDay through the static accessors.
 */
package cn.ralrotra.client163177.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.DialogUtil;
import unnamed.LogisticDismissListener;
import unnamed.LogisticAdapter;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticResponse;

/** An order's packages; choosing one queries its steps and shows them by day, with the time since it left. */
public class WeShopLogisticView extends LinearLayout {
    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The pattern is fixed with Locale.US, so digits parse and print the same whatever the device
     * locale. SimpleDateFormat keeps internal state, so callers of getDateFormat should not use it
     * from several threads at once.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private LinearLayout itemContainer;
    private TextView summaryText;
    private LogisticAdapter adapter;
    private DialogUtil progressDialog;
    /**
     * These start at 0 and change only through setLastYear, setLastMonth and setLastDay.
     */
    private int lastYear;
    private int lastMonth;
    private int lastDay;

    public WeShopLogisticView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(BaseActivity activity, LogisticResponse info) {
        this.activity = activity;
        // Created here rather than in the constructor because it needs the activity.
        progressDialog = DialogUtil.create(activity);
        itemContainer = new LinearLayout(activity);
        // The ids let these children be found later with findViewById.
        itemContainer.setId(R.id.ws_logistic_packages);
        summaryText = new TextView(activity);
        summaryText.setId(R.id.ws_logistic_summary);
        ListView list = new ListView(activity);
        list.setId(R.id.ws_logistic_steps);
        // The adapter starts with an empty list; the steps reach it later through getAdapter.
        adapter = new LogisticAdapter(this, activity, new ArrayList());
        list.setAdapter(adapter);
        addView(itemContainer);
        addView(summaryText);
        // In a vertical LinearLayout, MATCH_PARENT height lets the step list take the space left
        // after the packages and the summary.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each element of packages must be an ActionItem, or renderItems fails on the cast.
        renderItems(info.data.packages, itemContainer);
    }

    /** A button per package, the selected one marked; a tap queries that package. */
    public void renderItems(List items, ViewGroup container) {
        // Clearing first means calling renderItems again replaces the buttons rather than adding a
        // second set. An empty list leaves the container empty.
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ActionItem item = (ActionItem) items.get(i);
            Button button = new Button(activity);
            button.setText(item.name);
            button.setSelected(item.selected);
            // The listener gets the whole list as well as its own item, not only the tapped
            // package.
            button.setOnClickListener(new LogisticItemClickListener(this, items, item));
            container.addView(button);
        }
    }

    public static void showMessage(WeShopLogisticView view, BaseActivity activity, String message) {
        // Unlike the login dialog, this one carries the prompt title and uses a neutral button.
        // Its listener receives the view.
        new AlertDialog.Builder(activity).setTitle(R.string.prompttitle).setMessage(message)
                .setNeutralButton(android.R.string.ok, new LogisticDismissListener(view)).show();
    }

    public static BaseActivity getActivity(WeShopLogisticView view) {
        return view.activity;
    }

    public static ViewGroup getItemContainer(WeShopLogisticView view) {
        return view.itemContainer;
    }

    public static DialogUtil getProgressDialog(WeShopLogisticView view) {
        return view.progressDialog;
    }

    public static Handler getHandler(WeShopLogisticView view) {
        return view.handler;
    }

    public static SimpleDateFormat getDateFormat(WeShopLogisticView view) {
        return view.dateFormat;
    }

    public static LogisticAdapter getAdapter(WeShopLogisticView view) {
        return view.adapter;
    }

    public static TextView getSummaryText(WeShopLogisticView view) {
        return view.summaryText;
    }

    public static int getLastYear(WeShopLogisticView view) {
        return view.lastYear;
    }

    public static void setLastYear(WeShopLogisticView view, int value) {
        view.lastYear = value;
    }

    public static int getLastMonth(WeShopLogisticView view) {
        return view.lastMonth;
    }

    public static void setLastMonth(WeShopLogisticView view, int value) {
        view.lastMonth = value;
    }

    public static int getLastDay(WeShopLogisticView view) {
        return view.lastDay;
    }

    public static void setLastDay(WeShopLogisticView view, int value) {
        view.lastDay = value;
    }
}
