package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client163177.component.MyRange;

public final class RangeTextWatcher
    implements TextWatcher
{

    public RangeTextWatcher(MyRange paramMyRange)
    {
        range = paramMyRange;
    }

    private MyRange range;

    /**
     * Caps input at 5 characters (the shorter text comes back here to be capped at the maximum),
     * else at the range maximum: with max 300, typing 512 becomes 300. The cursor then moves to the end.
     */
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        if (paramCharSequence.length() > 5)
            MyRange.getInput(range).setText(paramCharSequence.subSequence(0, 5));
        else if ((paramCharSequence.length() != 0) && (Integer.parseInt(paramCharSequence.toString()) > MyRange.getMax(range)))
            MyRange.getInput(range).setText("" + MyRange.getMax(range));
        MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    /**
     * Reports the parsed value only when a listener is set; text that fails to parse, empty
     * included, is dropped silently.
     */
    public final void afterTextChanged(Editable paramEditable)
    {
        try
        {
            if (MyRange.getListener(range) != null)
            {
                int i = Integer.parseInt(MyRange.getInput(range).getText().toString());
                MyRange.getListener(range).onValueChanged(i);
                return;
            }
        } catch (NumberFormatException localNumberFormatException)
        {
            return;
        }
    }
}
