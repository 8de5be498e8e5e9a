package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client163177.component.ImgTxtButton;

public final class TextButtonTouchListener
    implements android.view.View.OnTouchListener
{

    public TextButtonTouchListener(ImgTxtButton paramImgTxtButton)
    {
    }

    /**
     * Action 0 (down) applies the pressed color and 1 (up) or 3 (cancel) the normal one; other
     * actions are ignored. Returning false keeps normal click handling.
     */
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
            ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230829));
        else
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP || paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL)
            ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230828));
        return false;
    }
}
