/*
 * Fetches a dependent catalog from the server on a new thread when a spinner selection changes,
 * and refills another spinner with its options. The selected position picks a value from
 * secondItem's options. That value, the action item's IDs and firstItem's catalog ID build the
 * request URL. A successful result replaces firstItem's options and adapter through the action
 * view's handler. A failed status or any exception becomes a long toast through ToastPostRunnable
 * or ErrorToastRunnable.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.ActionView;

import java.util.ArrayList;

public final class CatalogSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Package-visible so that ToastPostRunnable and ErrorToastRunnable can reach the activity
     * through it.
     */
    final ActionView actionView;
    /**
     * The input whose spinner is refilled and whose field supplies the catalog ID for the request.
     */
    private FormInput firstItem;
    /**
     * The input whose options list supplies the selected value, indexed by the selected position.
     */
    private FormInput secondItem;

    public CatalogSpinnerListener(ActionView actionView, FormInput firstItem, FormInput secondItem) {
        this.actionView = actionView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public final void onItemSelected(AdapterView arg0,
                               View arg1, final int arg2, long arg3) {
        // The catalog is fetched off the UI thread; what it changes on screen goes through the
        // action view's handler.
        new Thread() {
            public void run() {
                try {
                    final BaseActivity activity = ActionView.getActivity(actionView);
                    final String zid = ActionView.getActionItem(actionView).zid;
                    final String actionID = ActionView.getActionItem(actionView).actionId;
                    final String catalogId = firstItem.field.catalogId;
                    // arg2 is the selected position, so secondItem.options must hold a FormOption at that
                    // index.
                    final String catalogValue = ((FormOption) secondItem.options
                            .get(arg2)).value;
                    final String sourceID = ActionView.getActionItem(actionView).sourceId;
                    final String queryStr = ActionView.getActionItem(actionView).queryString;
                    ActionItem ai = ActionView.getActionItem(actionView);

                    // Query string starts as ActionID, ZID and CataLogID followed by the common
                    // params. SourceID and CataValue are appended only when non-null. queryString
                    // is appended as is, with no separator added, so it must carry its own leading
                    // ampersand.
                    String catalogUrl = ServerConfig.getBaseUrl(activity,
                            ai.serverUrl)
                            + "/action/Catalog." + ServerConfig.extension
                            + "?ActionID=" + actionID + "&ZID=" + zid
                            + "&CataLogID=" + catalogId
                            + ServerConfig.getCommonParams(activity);
                    if (sourceID != null) {
                        catalogUrl += "&SourceID=" + sourceID;
                    }
                    if (catalogValue != null) {
                        catalogUrl += "&CataValue=" + catalogValue;
                    }
                    if (queryStr != null) {
                        catalogUrl += queryStr;
                    }
                    // The fourth argument is true only when cacheTime is zero or more. The third
                    // argument passes the raw cacheTime.
                    final CatalogResult catalog = new CatalogResult(BitmapDownloader.download(activity,
                            catalogUrl, ai.cacheTime,
                            ai.cacheTime >= 0, false));
                    if (catalog.status.success) {

                        // Views may only be changed on the UI thread, so the spinner update is
                        // posted to the handler, while the network work above stays on the worker
                        // thread.
                        actionView.handler.post(new Runnable() {
                            public void run() {
                                // If firstItem's view is not a Spinner, the catalog is dropped and
                                // its options list keeps its old contents.
                                if (firstItem.view instanceof Spinner) {
                                    Spinner spinner = (Spinner) firstItem.view;

                                    int count = catalog.items.size();
                                    ArrayList options = firstItem.options;
                                    // The options list is cleared and refilled in place, so
                                    // holders of the same list see the new items. texts follows
                                    // the same order, so spinner position i maps to options entry
                                    // i.
                                    options.clear();
                                    // Only the display texts, in the same order as options.
                                    final ArrayList texts = new ArrayList();
                                    for (int i = 0; i < count; i++) {
                                        options.add(catalog.items.get(i));
                                        texts.add(((FormOption) catalog.items.get(i)).text);
                                    }
                                    // The adapter shows only the text strings, and both the closed
                                    // spinner and its dropdown use spinner_layout.
                                    ArrayAdapter<?> adapter = new ArrayAdapter<Object>(
                                            ActionView.getActivity(actionView),
                                            R.layout.spinner_layout, texts.toArray(new String[0]));
                                    adapter.setDropDownViewResource(R.layout.spinner_layout);
                                    spinner.setAdapter(adapter);
                                }
                            }
                        });
                    } else {
                        final String errStr = catalog.status.message;
                        actionView.handler.post(new ToastPostRunnable(CatalogSpinnerListener.this, errStr));
                    }
                } catch (Exception e) {
                    // Any exception on the worker thread ends as a toast of its message, including
                    // a bad cast or an out-of-range position in the lookups above.
                    actionView.handler
                            .post(new ErrorToastRunnable(CatalogSpinnerListener.this, e));
                }
            }
        }.start();
    }

    /**
     * Clearing the selection does nothing, so the dependent spinner keeps its last options.
     */
    @Override
    public final void onNothingSelected(AdapterView arg0) {

    }

}
