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
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE, which mark the gallery touched. 1 is ACTION_UP and
        // 3 ACTION_CANCEL, which clear the flag.
        if (motionevent.getAction() == 0 || motionevent.getAction() == 2)
            ModulePageLayout.getTouchStates(holder.owner).set(holder.index, Boolean.valueOf(true));
        else if (motionevent.getAction() == 1 || motionevent.getAction() == 3)
            ModulePageLayout.getTouchStates(holder.owner).set(holder.index, Boolean.valueOf(false));
        // Returning false leaves the event to the gallery's own handling.
        return false;
    }
}
