/*
 * Drives a pull-down panel from touch events on the personal center view. While a move happens
 * with a negative slide offset, it pulls the center layout down by half the drag. On release it
 * either opens the panel or starts a PanelSlideTask to move the layout back. It
 * always returns false, so the touched view still gets the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

public final class PullPanelTouchListener implements View.OnTouchListener {
    private WeShopPersonalCenterView centerView;

    public PullPanelTouchListener(WeShopPersonalCenterView view) {
        this.centerView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // On ACTION_UP a pull past -100 opens the panel and leaves it open; a shorter one
        // (or a push) reaches the slide-back branch below.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (WeShopPersonalCenterView.getSlideState(this.centerView).offset < -100) {
                WeShopPersonalCenterView.openPanel(this.centerView);
                return false;
            }
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) WeShopPersonalCenterView.getCenterLayout(this.centerView).getLayoutParams();
        // On ACTION_MOVE the top margin is -(150dp + offset/2): with 150dp as 300px and
        // offset -200, the margin goes from -300 to -200, so the layout follows half the finger's
        // travel.
        if (WeShopPersonalCenterView.getSlideState(this.centerView).offset < 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
            if (WeShopPersonalCenterView.getSlideState(this.centerView).offset < -100) {
                WeShopPersonalCenterView.getPanelView(this.centerView).setVisibility(View.VISIBLE);
            }
            layoutParams.setMargins(0, -(DensityUtil.dipToPx(WeShopPersonalCenterView.getContext(this.centerView), 150.0f) + (WeShopPersonalCenterView.getSlideState(this.centerView).offset / 2)), 0, 0);
            WeShopPersonalCenterView.getCenterLayout(this.centerView).setLayoutParams(layoutParams);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // On ACTION_UP or ACTION_OUTSIDE the distance is how far the layout sits from -150dp,
            // e.g. 300 - 200 = 100, which is then slid in steps of -10.
            int distance = DensityUtil.dipToPx(WeShopPersonalCenterView.getContext(this.centerView), 150.0f) - Math.abs(((LinearLayout.LayoutParams) WeShopPersonalCenterView.getCenterLayout(this.centerView).getLayoutParams()).topMargin);
            new PanelSlideTask(this.centerView).execute(new Integer[]{Integer.valueOf(distance), Integer.valueOf(-10)});
        }
        return false;
    }
}
