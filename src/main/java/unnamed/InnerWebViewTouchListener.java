/*
 * Touch listener for the InnerWebView's web content. On every event, unless showType is 1, it
 * hides the toolbar and shows menu and goback, then decides who may take horizontal swipes. Move
 * events let the context's sliding layout intercept only when the content sits at the left scroll
 * edge and the finger moves right; otherwise the web view keeps the gesture. Release requests
 * focus for the touched view if it lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.view.InnerWebView;

public final class InnerWebViewTouchListener implements View.OnTouchListener {
    private InnerWebView view;
    private ActionItem actionItem;

    public InnerWebViewTouchListener(InnerWebView view, ActionItem actionItem) {
        this.view = view;
        this.actionItem = actionItem;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // This runs before the switch, so press, move and release each bring the floating controls
        // back.
        if (actionItem.showType != 1) {
            this.view.toolbar.setVisibility(View.GONE);
            this.view.menu.setVisibility(View.VISIBLE);
            this.view.goback.setVisibility(View.VISIBLE);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.view.downX = event.getX(); // 按下时的X坐标
                break;
            case MotionEvent.ACTION_MOVE:
                // downX comes from the last press, so the direction test compares against where
                // this gesture began.
                this.view.moveX = event.getX(); // 移动时的X坐标
                // The sliding layout takes the touch only at the left scroll edge with the finger
                // moving right. For example, downX 100 and moveX 150 qualify.
                if (view.getScrollX() == 0 && this.view.downX - this.view.moveX < 0) {
                    this.view.context.touchLayout.setTouchable(true);// 已滚动到最左且手指向右滑动，允许拦截
                } else {
                    this.view.context.touchLayout.setTouchable(false);// 不拦截，交给WebView滚动
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!view.hasFocus()) {
                    // The focus request happens on release only and is skipped when the view
                    // already has focus.
                    view.requestFocus();
                }
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                break;
        }
        return false;
    }
}
