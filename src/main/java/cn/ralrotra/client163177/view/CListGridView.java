/*
 * Shows a grid of images in two modes: mode 0 loads one thumbnail per kind into a
 * ThumbnailGridAdapter, mode 1 loads the pictures of items into a GridImageAdapter, with an option
 * list above the grid. Each load runs on a worker thread and its result is applied on the main
 * thread through the handler. The adapters read the entries, items and cell size back through the
 * static getters. The mode changes only from outside through setMode, and selectItem starts a
 * reload in the chosen option's order behind the progress dialog, which done dismisses.
 */
package cn.ralrotra.client163177.view;

import java.util.ArrayList;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.GridImageAdapter;
import unnamed.ItemActionHelper;
import unnamed.LoadResult;
import unnamed.GridOptionAdapter;
import unnamed.ThumbnailGridAdapter;

/**
 * A grid of pictures: first one thumbnail for each kind of the list; tapping one shows the pictures of its
 * items in the order the chosen option gives, and tapping a picture opens its item.
 */
public class CListGridView extends LinearLayout {
    private static final int COLUMNS = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final ActionItem task;
    private final GridView grid;
    private final ListView optionList;
    private final ProgressDialog dialog;
    private final ArrayList items = new ArrayList();
    private final ArrayList entries = new ArrayList();
    private final ArrayList options = new ArrayList();
    private final GridOptionAdapter optionAdapter;
    /**
     * Width of one grid cell in pixels, the screen width split over three columns: 1080 / 3 = 360,
     * and integer division drops any remainder.
     */
    private final int itemSize;
    /** 0: the kinds' thumbnails; 1: the pictures of one kind. */
    private int mode;
    private int selectedIndex;
    private boolean loading;
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            load();
        }
    };

    public CListGridView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // A separate ActionItem holding only the source, action, server address and name copied
        // from the item, so reassigning the caller's fields later does not change it.
        task = new ActionItem();
        task.sourceId = item.sourceId;
        task.actionId = item.actionId;
        task.serverUrl = item.serverUrl;
        task.name = item.name;
        optionAdapter = new GridOptionAdapter(this, options);
        optionList = new ListView(activity);
        optionList.setAdapter(optionAdapter);
        addView(optionList, new LinearLayout.LayoutParams(-1, -2));
        itemSize = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        grid = new GridView(activity);
        grid.setNumColumns(COLUMNS);
        // Height 0 with weight 1 lets the grid take all the height left under the option list.
        addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.grid_loading));
        // The first load starts here without the progress dialog; only selectItem shows it.
        loading = true;
        new Thread(runnable).start();
    }

    /** Mode 0 asks for the kinds, mode 1 for the pictures of the task's kind in the selected option's order. */
    private void load() {
        try {
            // Before any options arrive the list is empty, and the order sent is the empty string.
            String order = selectedIndex < options.size() ? ((ActionItem) options.get(selectedIndex)).actionParam : "";
            final LoadResult result = AlertUtil.fetchGrid(activity, task, mode, order);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(result);
                }
            });
        } catch (Exception e) {
            AlertUtil.log("grid: " + e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // done runs first, so loading is cleared and the dialog closed before the
                    // error appears, letting a later selectItem start a new load.
                    done();
                    ItemActionHelper.showError(activity, activity.getString(R.string.message_load_failed), null);
                }
            });
        }
    }

    private void done() {
        loading = false;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(LoadResult result) {
        // Called before the status check, so a failed status also ends the load and closes the
        // dialog.
        done();
        if (!result.status.success) {
            ItemActionHelper.showError(activity, result.status.message, result.status);
            return;
        }
        activity.applyLoadResult(result);
        if (mode == 0) {
            entries.clear();
            entries.addAll(result.queryEntries);
            // A new adapter each time; it reads the entries back through getEntries.
            grid.setAdapter(new ThumbnailGridAdapter(this, activity));
        } else {
            items.clear();
            items.addAll(result.items);
            grid.setAdapter(new GridImageAdapter(this, activity));
            // Options are taken only from the first mode-1 result, so later loads keep the same
            // list and selectedIndex keeps pointing into it.
            if (options.isEmpty()) {
                options.addAll(result.actionItems);
                optionAdapter.notifyDataSetChanged();
            }
        }
    }

    public static ArrayList getItems(CListGridView v) {
        return v.items;
    }

    public static ArrayList getEntries(CListGridView v) {
        return v.entries;
    }

    public static int getItemSize(CListGridView v) {
        return v.itemSize;
    }

    public static void setMode(CListGridView v, int value) {
        v.mode = value;
    }

    public static ActionItem getTask(CListGridView v) {
        return v.task;
    }

    public static void setLoading(CListGridView v, boolean value) {
        v.loading = value;
    }

    public static ProgressDialog getDialog(CListGridView v) {
        return v.dialog;
    }

    public static Runnable getRunnable(CListGridView v) {
        return v.runnable;
    }

    public static Context getHostContext(CListGridView v) {
        return v.activity;
    }

    public static int getSelectedIndex(CListGridView v) {
        return v.selectedIndex;
    }

    /** The option chosen: the pictures again in its order. */
    public static void selectItem(CListGridView v, ActionItem option) {
        v.selectedIndex = v.options.indexOf(option);
        // While a load runs only the index changes: no second load starts, and the order used is
        // whichever the running load already read.
        if (!v.loading) {
            v.loading = true;
            v.dialog.show();
            new Thread(v.runnable).start();
        }
    }

    public static void refreshOptions(CListGridView v) {
        v.optionAdapter.notifyDataSetChanged();
    }
}
