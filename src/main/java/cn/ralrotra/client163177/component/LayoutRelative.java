package cn.ralrotra.client163177.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.LayoutRelativeGestureListener;
import unnamed.ScrollCallback;
import unnamed.TouchCallback;

/**
 * A page's layout: while touchable, with gesture and drag on, a rightward drag from its left edge
 * closes its activity (back by swiping); drags elsewhere stay with the views under them.
 */
public class LayoutRelative extends RelativeLayout {
    public boolean gestureEnabled;
    public boolean dragEnabled;
    private boolean touchDown;
    private boolean touchable = true;
    private boolean dragging;
    private boolean fromEdge;
    private ScrollCallback scrollListener;
    private TouchCallback touchCallback;
    private final GestureDetector detector;

    public LayoutRelative(Context context) {
        this(context, null);
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new LayoutRelativeGestureListener(this));
    }

    public void setTouchable(boolean value) {
        touchable = value;
    }

    /** Told of every touch that comes to the page, before its views get it. */
    public void setOndispatchTouchEvent(TouchCallback callback) {
        touchCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchCallback != null) {
            touchCallback.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setScrollListener(ScrollCallback listener) {
        scrollListener = listener;
    }

    /** Feeds the gesture a touch; true while a rightward drag from the edge goes on. */
    private boolean track(MotionEvent ev) {
        if (!touchable || !gestureEnabled || !dragEnabled) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dragging = false;
            touchDown = false;
            fromEdge = ev.getX() < 24 * getResources().getDisplayMetrics().density;
        }
        dragging = fromEdge && (detector.onTouchEvent(ev) || dragging);
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            track(ev);
        }
        if (dragging && ev.getAction() == MotionEvent.ACTION_UP) {
            dragging = false;
            if (touchDown && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
            return true;
        }
        return (fromEdge && touchable && gestureEnabled && dragEnabled) || super.onTouchEvent(ev);
    }

    public static void setTouchDown(LayoutRelative layout, boolean value) {
        layout.touchDown = value;
    }

    public static boolean isTouchDown(LayoutRelative layout) {
        return layout.touchDown;
    }

    public static ScrollCallback getScrollListener(LayoutRelative layout) {
        return layout.scrollListener;
    }
}
