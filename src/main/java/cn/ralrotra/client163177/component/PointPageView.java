/*
 * Draws count dots centred in the view, the one at index in opaque white and the rest in
 * translucent white; each setter redraws the view.
 */
package cn.ralrotra.client163177.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots under a gallery, the current page's dot filled. */
public class PointPageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int index;

    public PointPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setPageIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is a quarter of the height and centres are three radii apart: width 200, height
        // 20 and count 3 give r 5, gap 15 and centres at 85, 100 and 115. Count 0 draws nothing,
        // and an index outside 0..count-1 fills no dot.
        float r = getHeight() / 4f;
        float gap = r * 3;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == index ? 0xFFFFFFFF : 0x88FFFFFF);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, r, paint);
        }
    }
}
