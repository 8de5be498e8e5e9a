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
                               View arg1, int arg2, long arg3) {

        try {
            final BaseActivity activity = ActionView.getActivity(this.actionView);
            final String zid = ActionView.getActionItem(this.actionView).zid;
            final String actionID = ActionView.getActionItem(this.actionView).actionId;
            final String cID = this.firstItem.field.catalogId;
            // arg2 is the selected position, so secondItem.options must hold an OptionItem at that
            // index.
            final String cV = ((FormOption) this.secondItem.options
                    .get(arg2)).value;
            final String sourceID = ActionView.getActionItem(this.actionView).sourceId;
            final String queryStr = ActionView.getActionItem(this.actionView).queryString;
            ActionItem ai = ActionView.getActionItem(this.actionView);

            String catlogURL = ServerConfig.getBaseUrl(activity,
                    ai.serverUrl)
                    + "/action/Catalog." + ServerConfig.extension
                    + "?ActionID=" + actionID + "&ZID=" + zid
                    + "&CataLogID=" + cID
                    + ServerConfig.getCommonParams(activity);
            // Optional parameters are added only when non-null. queryStr is appended unchanged,
            // with no separator added in front.
            if (sourceID != null) {
                catlogURL += "&SourceID=" + sourceID;
            }
            if (cV != null) {
                catlogURL += "&CataValue=" + cV;
            }
            if (queryStr != null) {
                catlogURL += queryStr;
            }
            CatalogResult cr = new CatalogResult(BitmapDownloader.download(activity,
                    catlogURL, ai.cacheTime,
                    ai.cacheTime >= 0, false));
            if (cr.status.success) {

                if (this.firstItem.view instanceof Spinner) {
                    Spinner caSpinner = (Spinner) this.firstItem.view;

                    int cLen = cr.items.size();
                    ArrayList cInfo = this.firstItem.options;
                    // The options list is cleared and refilled in place, so its indexes keep
                    // matching the new adapter's positions.
                    cInfo.clear();
                    // sStr holds only the display texts, in the same order as cInfo.
                    final ArrayList sStr = new ArrayList();
                    for (int i = 0; i < cLen; i++) {
                        cInfo.add(cr.items.get(i));
                        sStr.add(((FormOption) cr.items.get(i)).text);
                    }
                    ArrayAdapter<?> aspa = new ArrayAdapter<Object>(
                            ActionView.getActivity(this.actionView),
                            R.layout.spinner_layout, sStr.toArray(new String[0]));
                    aspa.setDropDownViewResource(R.layout.spinner_layout);
                    caSpinner.setAdapter(aspa);
                }
            } else {
                // Server failures and any thrown exception are not propagated. They are shown as
                // long toasts posted through the action view's handler.
                final String errStr = cr.status.message;
                actionView.handler.post(new ToastPostRunnable(this, errStr));
            }
        } catch (Exception e) {
            actionView.handler
                    .post(new ErrorToastRunnable(this, e));
        }

    }

    @Override
    public final void onNothingSelected(AdapterView arg0) {

    }

}
