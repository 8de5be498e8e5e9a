/*
 * Lets the user drag the touched view vertically together with the ContentShowView's menu, and
 * turns a release without a drag into a history step back or, failing that, into finishing the
 * activity. Drag state is shared on the view's dragY, pressed and dragged fields, set on press and
 * read on move and release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {
    private ContentShowView view;

    public ContentTouchListener(ContentShowView view) {
        this.view = view;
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
                // ds is the raw vertical travel since the last applied move; the left and right
                // edges stay fixed.
                int ds = (int) event.getRawY() - this.view.dragY;
                int l = view.getLeft();
                int l1 = this.view.menu.getLeft();
                int t = view.getTop() + ds;
                int r = view.getRight();
                int r1 = this.view.menu.getRight();
                int b = view.getBottom() + ds;
                // Only moves over 5 pixels count, so a small jitter still ends as a tap.
                if (this.view.pressed && (Math.abs(t - view.getTop()) > 5 || Math.abs(b - view.getBottom()) > 5)) {
                    // Clamps so the view stays between 0 and screenHeight with its height
                    // unchanged; for example, t -20 with height 60 gives 0 to 60.
                    if (t < 0) {
                        t = 0;
                        b = 0 + view.getHeight();
                    }
                    if (b > this.view.screenHeight) {
                        b = this.view.screenHeight;
                        t = b - view.getHeight();
                    }

                    view.layout(l, t, r, b);
                    this.view.menu.layout(l1, t, r1, b);
                    // The new raw Y becomes the base for the next move.
                    this.view.dragY = (int) event.getRawY();
                    this.view.dragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!this.view.dragged) {
                    // With one history entry or none, the tap closes the activity instead of
                    // calling back.
                    if (this.view.historyback.size() > 1) {
                        this.view.back();
                    } else {
                        this.view.context.finish();
                    }
                }
                this.view.pressed = false;
                break;
        }
        return false;
    }
}
