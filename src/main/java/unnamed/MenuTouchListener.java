package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Highlights an options row while it is pressed; the click itself is left to the row's listener. */
final class MenuTouchListener implements View.OnTouchListener {
    private OptionListAdapter adapter;
    private int position;

    MenuTouchListener(OptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(adapter.activity.getResources().getColor(cn.ralrotra.client163177.R.color.option_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(0);
        }
        return false;
    }
}
