/*
 * Text cell whose background, text colour and frame colour come from applyStyle, using a TextStyle
 * and the page's colours. The frame is drawn over the text after normal drawing.
 */
package cn.ralrotra.client163177.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ModulePage;
import unnamed.TextStyle;

/** A text cell with a frame; selected cells are filled with the page's item colour. */
public class FrameTextView extends TextView {
    private final Paint frame = new Paint();

    public FrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No colour is set here, so the frame keeps the Paint's default colour until applyStyle
        // gives it the page's divider colour.
        frame.setStyle(Paint.Style.STROKE);
    }

    /** state 1: selected, 2: normal. */
    public void applyStyle(TextStyle style, int state, ModulePage page) {
        // Any state other than 1, not only 2, gets a transparent background and the normal text
        // colour.
        setBackgroundColor(state == 1 ? page.itemColor : 0);
        frame.setColor(page.dividerColor);
        setTextColor(state == 1 ? style.selectedColor : style.normalColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, frame);
    }
}
