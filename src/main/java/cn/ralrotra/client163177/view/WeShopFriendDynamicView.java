/*
 * Lists friend dynamics, loading the first page in the constructor on a worker thread. A
 * successful result is appended to the entry list on the main thread and the adapter refreshed; an
 * unsuccessful result or an exception shows its message in a dialog instead.
 */
package cn.ralrotra.client163177.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import cn.ralrotra.client163177.BaseActivity;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.DynamicListAdapter;
import unnamed.PageResult;

/** The dynamics of the users the WeShop user follows (text, images, video, full); the item's param narrows them. */
public class WeShopFriendDynamicView extends ListView {
    /**
     * Filled only from runnables posted to the main looper, the thread the adapter reads it on.
     */
    private final ArrayList entries = new ArrayList();
    private final DynamicListAdapter adapter;

    public WeShopFriendDynamicView(final BaseActivity activity, final ActionItem item) {
        super(activity);
        adapter = new DynamicListAdapter(this, activity, entries);
        setAdapter(adapter);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error;
                try {
                    // Always the first page, narrowed by the item's action param.
                    final PageResult result = AlertUtil.loadDynamics(activity, item.actionParam, 1);
                    error = result.result.success ? null : result.result.message;
                    if (error == null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                entries.addAll(result.items);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // Returning here skips the error dialog below.
                        return;
                    }
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null".
                    error = String.valueOf(e.getMessage());
                }
                final String message = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped when the activity is finishing, since its window is going away.
                        if (!activity.isFinishing()) {
                            new AlertDialog.Builder(activity).setMessage(message)
                                    .setPositiveButton(android.R.string.ok, null).show();
                        }
                    }
                });
            }
        }).start();
    }
}
