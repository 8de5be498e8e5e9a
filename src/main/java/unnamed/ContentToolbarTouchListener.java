/*
 * Lets the user drag the touched view vertically together with the ContentShowView's goback view,
 * and treats a release without a drag as a request to hide goback and menu and show the toolbar.
 * Gesture state lives on the shared ContentShowView: dragY holds the last applied raw Y, pressed
 * marks an active press and dragged records whether a move was applied. Returning false leaves
 * every event to other handlers too.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.view.ContentShowView;

public final class ContentToolbarTouchListener implements View.OnTouchListener {
    private ContentShowView view;
    private ActionItem actionItem;

    public ContentToolbarTouchListener(ContentShowView view, ActionItem actionItem) {
        this.view = view;
        this.actionItem = actionItem;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.view.dragY = (int) event.getRawY();
                this.view.pressed = true;
                this.view.dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // ds is the finger's vertical travel since the last applied move. The horizontal
                // edges stay fixed: the touched view keeps its own and goback keeps its own.
                int ds = (int) event.getRawY() - this.view.dragY;
                int l = this.view.goback.getLeft();
                int l1 = view.getLeft();
                int t = view.getTop() + ds;
                int r = this.view.goback.getRight();
                int r1 = view.getRight();
                int b = view.getBottom() + ds;
                // Moves of 5 pixels or less are ignored, so small jitter still ends as a tap; ds 6
                // moves the views, ds 5 does not.
                if (this.view.pressed && (Math.abs(t - view.getTop()) > 5 || Math.abs(b - view.getBottom()) > 5)) {
                    // Clamps to the screen while keeping the height; for example, height 80 and b
                    // 1300 with screenHeight 1280 gives b 1280 and t 1200.
                    if (t < 0) {
                        t = 0;
                        b = 0 + view.getHeight();
                    }
                    if (b > this.view.screenHeight) {
                        b = this.view.screenHeight;
                        t = b - view.getHeight();
                    }

                    view.layout(l1, t, r1, b);
                    this.view.goback.layout(l, t, r, b);
                    // Resetting dragY makes the next move relative to this one, not to the
                    // original press.
                    this.view.dragY = (int) event.getRawY();
                    this.view.dragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // For showType 1 a tap changes no visibility.
                if (!this.view.dragged && actionItem.showType != 1) {
                    this.view.goback.setVisibility(View.GONE);
                    this.view.menu.setVisibility(View.GONE);
                    this.view.toolbar.setVisibility(View.VISIBLE);
                }
                this.view.pressed = false;
                break;
        }
        return false;
    }
}
