package unnamed;

import android.view.View;

import cn.ralrotra.client163177.MyApplication;

/** Options row 6: exits the app, closing every screen it opened. */
final class ExitAppClickListener implements View.OnClickListener {
    final OptionListAdapter adapter;

    ExitAppClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        MyApplication.instance.exit();
    }
}
