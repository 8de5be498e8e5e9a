/*
 * Marks the gallery's slot in the page's touch list as touched during down and move, and clears it
 * on up or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.component.ModulePageLayout;

final class PointGalleryTouchListener implements View.OnTouchListener {
    private PointGalleryLayout holder;

    PointGalleryTouchListener(PointGalleryLayout pointgalleryholder, ModulePageLayout layout) {
        holder = pointgalleryholder;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
            ModulePageLayout.getTouchStates(holder.owner).set(holder.index, Boolean.valueOf(true));
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            ModulePageLayout.getTouchStates(holder.owner).set(holder.index, Boolean.valueOf(false));
        // Returning false keeps the event unconsumed, so the gallery still performs its own
        // scrolling and clicks.
        return false;
    }
}
