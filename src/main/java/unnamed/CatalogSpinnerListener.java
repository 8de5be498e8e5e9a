package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.ActionView;

import java.util.ArrayList;

/**
 * When an option is picked on the second input, fetches the matching catalog entries from the
 * server and refills the first input's spinner with them.
 */
public final class CatalogSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActionView actionView;
    private FormInput firstItem;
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
                    final String cID = firstItem.field.catalogId;
                    // arg2 is the selected position, so secondItem.options must hold an OptionItem at that
                    // index.
                    final String cV = ((FormOption) secondItem.options
                            .get(arg2)).value;
                    final String sourceID = ActionView.getActionItem(actionView).sourceId;
                    final String queryStr = ActionView.getActionItem(actionView).queryString;
                    ActionItem ai = ActionView.getActionItem(actionView);

                    String catalogUrl = ServerConfig.getBaseUrl(activity,
                            ai.serverUrl)
                            + "/action/Catalog." + ServerConfig.extension
                            + "?ActionID=" + actionID + "&ZID=" + zid
                            + "&CataLogID=" + cID
                            + ServerConfig.getCommonParams(activity);
                    // Optional parameters are added only when non-null. queryStr is appended unchanged,
                    // with no separator added in front.
                    if (sourceID != null) {
                        catalogUrl += "&SourceID=" + sourceID;
                    }
                    if (cV != null) {
                        catalogUrl += "&CataValue=" + cV;
                    }
                    if (queryStr != null) {
                        catalogUrl += queryStr;
                    }
                    final CatalogResult cr = new CatalogResult(BitmapDownloader.download(activity,
                            catalogUrl, ai.cacheTime,
                            ai.cacheTime >= 0, false));
                    if (cr.status.success) {

                        actionView.handler.post(new Runnable() {
                            public void run() {
                                if (firstItem.view instanceof Spinner) {
                                    Spinner caSpinner = (Spinner) firstItem.view;

                                    int cLen = cr.items.size();
                                    ArrayList cInfo = firstItem.options;
                                    // The options list is cleared and refilled in place, so its indexes keep
                                    // matching the new adapter's positions.
                                    cInfo.clear();
                                    // sStr holds only the display texts, in the same order as cInfo.
                                    final ArrayList sStr = new ArrayList();
                                    for (int i = 0; i < cLen; i++) {
                                        cInfo.add(cr.items.get(i));
                                        sStr.add(((FormOption) cr.items.get(i)).text);
                                    }
                                    ArrayAdapter<?> adapter = new ArrayAdapter<Object>(
                                            ActionView.getActivity(actionView),
                                            R.layout.spinner_layout, sStr.toArray(new String[0]));
                                    adapter.setDropDownViewResource(R.layout.spinner_layout);
                                    caSpinner.setAdapter(adapter);
                                }
                            }
                        });
                    } else {
                        // Server failures and any thrown exception are not propagated. They are shown as
                        // long toasts posted through the action view's handler.
                        final String errStr = cr.status.message;
                        actionView.handler.post(new ToastPostRunnable(CatalogSpinnerListener.this, errStr));
                    }
                } catch (Exception e) {
                    actionView.handler
                            .post(new ErrorToastRunnable(CatalogSpinnerListener.this, e));
                }
            }
        }.start();
    }

    @Override
    public final void onNothingSelected(AdapterView arg0) {

    }

}
