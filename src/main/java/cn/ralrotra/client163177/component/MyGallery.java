package cn.ralrotra.client163177.component;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A gallery that an auto-scroll task moves a step at a time from its own thread; while a finger is on
 * it, the steps are skipped.
 */
public class MyGallery extends Gallery {
    private boolean touching;

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.onTouchEvent(event);
    }

    public void scrollToNext() {
        move(1);
    }

    public void scrollToPrevious() {
        move(-1);
    }

    /** Selects the item step away, on the UI thread; a caller on another thread waits for it. */
    private void move(final int step) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            int position = getSelectedItemPosition() + step;
            if (!touching && position >= 0 && position < getCount()) {
                setSelection(position, true);
            }
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        post(new Runnable() {
            public void run() {
                move(step);
                done.countDown();
            }
        });
        try {
            done.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
