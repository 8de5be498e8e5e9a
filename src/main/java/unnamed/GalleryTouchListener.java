/*
 * Marks the gallery's slot in the page's shared touch list as touched while a finger is down or
 * moving, and clears it on release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.component.ModulePageLayout;

final class GalleryTouchListener implements View.OnTouchListener {
    private GalleryLayout holder;

    GalleryTouchListener(GalleryLayout galleryholder, ModulePageLayout layout) {
        holder = galleryholder;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN || motionevent.getAction() == MotionEvent.ACTION_MOVE)
            ModulePageLayout.getTouchStates(holder.owner).set(holder.index, Boolean.valueOf(true));
        else if (motionevent.getAction() == MotionEvent.ACTION_UP || motionevent.getAction() == MotionEvent.ACTION_CANCEL)
            ModulePageLayout.getTouchStates(holder.owner).set(holder.index, Boolean.valueOf(false));
        // Returning false leaves the event unconsumed, so the gallery still scrolls and handles
        // clicks itself.
        return false;
    }
}
