/*
 * Gesture callbacks for a LayoutRelative that react only while both its gestureEnabled and
 * dragEnabled flags are set. A down event marks the layout as touched down. A scroll counts as
 * handled only for a rightward drag that stays nearly level.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.ralrotra.client163177.component.LayoutRelative;

public final class LayoutRelativeGestureListener extends GestureDetector.SimpleOnGestureListener
{
    public LayoutRelativeGestureListener(LayoutRelative paramLayoutRelative)
    {
        layout = paramLayoutRelative;
    }

    private LayoutRelative layout;

    public final boolean onDown(MotionEvent paramMotionEvent)
    {
        if ((layout.gestureEnabled) && (layout.dragEnabled))
            LayoutRelative.setTouchDown(layout, true);
        // The touch-down flag is recorded before the default result is returned, so the flag is
        // set even though the superclass decides the return value.
        return super.onDown(paramMotionEvent);
    }

    public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
        boolean handled = false;
        // Either event may be null, so both are checked before their coordinates are read.
        if ((paramMotionEvent1 != null) && (paramMotionEvent2 != null) && (layout.gestureEnabled) && (layout.dragEnabled))
        {
            if ((!LayoutRelative.isTouchDown(layout)) && (LayoutRelative.getScrollListener(layout) != null))
                LayoutRelative.getScrollListener(layout);
            // a mostly horizontal move to the right
            if ((paramMotionEvent1.getX() - paramMotionEvent2.getX() < 0.0F) && (Math.abs(paramMotionEvent1.getY() - paramMotionEvent2.getY()) < 6.0F))
                handled = true;
        }
        // A drag from (100,50) to (140,53) gives an x difference of -40 and a y difference of 3,
        // so it returns true. Ending at y 58 returns false, and so does any leftward drag.
        return handled;
    }
}
