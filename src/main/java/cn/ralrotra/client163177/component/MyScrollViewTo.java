/*
 * Adds overscroll to a scroll view. While the view sits at its top, a downward drag moves its
 * single child's content down at half the finger's speed by scrolling the child to a negative
 * offset, and the drag is consumed. On release a step size is set and a ScrollHandler message is
 * sent. The static accessors let other classes read the offset and step, change the offset and see
 * whether the slide is still running.
 */
package cn.ralrotra.client163177.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ScrollHandler;

/**
 * A scroll view whose content can be pulled down past its top; let go, the content slides back to its
 * place in steps.
 */
public class MyScrollViewTo extends ScrollView {
    private final ScrollHandler handler = new ScrollHandler(this);
    private int offset;
    private int step;
    private boolean scrolling;
    private float lastY;

    public MyScrollViewTo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (getScrollY() == 0 && (dy > 0 || offset < 0)) {
                    // The offset stays at or below 0: a 30 px drag down from 0 gives -15, then a
                    // 40 px drag up gives +5, which is clamped to 0.
                    offset = Math.min(0, offset - (int) (dy / 2));
                    getScrollTarget(this).scrollTo(0, offset);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset != 0) {
                    // One eighth of the pull per step, at least 1: offset -100 gives 12, offset -5
                    // gives 1.
                    step = Math.max(1, -offset / 8);
                    scrolling = true;
                    handler.sendEmptyMessage(0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public static int getOffset(MyScrollViewTo view) {
        return view.offset;
    }

    public static void setOffset(MyScrollViewTo view, int value) {
        view.offset = value;
        if (value == 0) {
            view.scrolling = false;
        }
    }

    /**
     * As in setOffset, reaching exactly 0 ends the slide.
     */
    public static void moveOffset(MyScrollViewTo view, int by) {
        view.offset += by;
        if (view.offset == 0) {
            view.scrolling = false;
        }
    }

    public static int getStep(MyScrollViewTo view) {
        return view.step;
    }

    public static boolean isScrolling(MyScrollViewTo view) {
        return view.scrolling;
    }

    public static View getScrollTarget(MyScrollViewTo view) {
        return view.getChildAt(0);
    }
}
