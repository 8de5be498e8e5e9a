/*
 * Draws the image as usual, then strokes a light grey rectangle over its edges.
 */
package cn.ralrotra.client163177.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image with a thin frame round it. */
public class FrameImageView extends ImageView {
    private final Paint frame = new Paint();

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(0xFFDDDDDD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by one pixel keeps the stroke inside the view: a 100x50 view is framed from
        // (0,0) to (99,49).
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, frame);
    }
}
