package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client163177.R;

/** Options row 4: about the app, with its version. */
final class AboutClickListener implements View.OnClickListener {
    final OptionListAdapter adapter;

    AboutClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        String version = "";
        try {
            // The version is read from this package's own info; if the lookup fails, it stays ""
            // and the dialog still opens.
            version = adapter.activity.getPackageManager().getPackageInfo(adapter.activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            AlertUtil.logError("Option", "no version", e);
        }
        new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.icon).setTitle(R.string.app_name)
                .setMessage(adapter.activity.getString(R.string.update_version) + "：" + version + "\n"
                        + adapter.activity.getString(R.string.copyright))
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
