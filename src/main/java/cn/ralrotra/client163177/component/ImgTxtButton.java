/*
 * Builds a clickable, focusable vertical layout with a centred label and, when withImage is true,
 * a 40dp square image above it. The same flag picks the touch and focus listener pair attached to
 * the layout. The label carries the tag "mText" and starts in the imgtxt_text colour.
 */
package cn.ralrotra.client163177.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImgTxtFocusListener;
import unnamed.ImgTxtTouchListener;
import unnamed.TextButtonFocusListener;
import unnamed.TextButtonTouchListener;

/**
 * A button of an image over a text, or of a text alone; its text (tagged "mText") takes the pressed
 * colour while pressed or focused.
 */
public class ImgTxtButton extends LinearLayout {
    public final ImageView image;
    public final TextView text;

    public ImgTxtButton(Context context, String label, boolean withImage) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        // The image view is always created, so the public field is never null, but it joins the
        // layout only when withImage is true.
        image = new ImageView(context);
        text = new TextView(context);
        text.setTag("mText");
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(getResources().getColor(cn.ralrotra.client163177.R.color.imgtxt_text));
        if (withImage) {
            // 40dp is converted for the screen density, so the image keeps the same physical size
            // on every screen.
            int size = unnamed.DensityUtil.dipToPx(context, 40);
            addView(image, new LayoutParams(size, size));
            setOnTouchListener(new ImgTxtTouchListener(this));
            setOnFocusChangeListener(new ImgTxtFocusListener(this));
        } else {
            setOnTouchListener(new TextButtonTouchListener(this));
            setOnFocusChangeListener(new TextButtonFocusListener(this));
        }
        // The label is added last so it sits below the image in the vertical stack.
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
