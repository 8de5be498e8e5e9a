/*
 * Pairs a number field with a seek bar in one horizontal row; weights 1 and 2 on zero widths give
 * the field a third of the width and the bar two thirds. A text watcher is given this view, and
 * the static getters hand its field, its max and its current listener to other classes. The
 * listener set up here moves the bar to each value it is told.
 */
package cn.ralrotra.client163177.component;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import unnamed.RangeTextWatcher;

/** A number from 0 to max: typed in (capped at max) or set with the bar, which follows the text. */
public class MyRange extends LinearLayout {
    /** Told each number the input takes. */
    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    private final EditText input;
    private final SeekBar bar;
    private final int max;
    private OnValueChangedListener listener;

    public MyRange(Context context, int max, String value) {
        super(context);
        this.max = max;
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(value);
        input.addTextChangedListener(new RangeTextWatcher(this));
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar = new SeekBar(context);
        bar.setMax(max);
        addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        listener = new OnValueChangedListener() {
            public void onValueChanged(int v) {
                // setProgress keeps the bar within 0..max, so with max 100 a value of 150 leaves
                // it at the end.
                bar.setProgress(v);
            }
        };
    }

    public static EditText getInput(MyRange range) {
        return range.input;
    }

    public static int getMax(MyRange range) {
        return range.max;
    }

    public static OnValueChangedListener getListener(MyRange range) {
        return range.listener;
    }
}
