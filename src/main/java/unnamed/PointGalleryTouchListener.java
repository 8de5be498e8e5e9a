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
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE, which set the touch flag. 1 is ACTION_UP and 3
        // ACTION_CANCEL, which clear it.
        if (event.getAction() == 0 || event.getAction() == 2)
            ModulePageLayout.getTouchStates(holder.owner).set(holder.index, Boolean.valueOf(true));
        else if (event.getAction() == 1 || event.getAction() == 3)
            ModulePageLayout.getTouchStates(holder.owner).set(holder.index, Boolean.valueOf(false));
        // Returning false lets the gallery still scroll on touch.
        return false;
    }
}
