package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client163177.component.ImgTxtButton;

public final class ImgTxtTouchListener
    implements android.view.View.OnTouchListener
{

    public ImgTxtTouchListener(ImgTxtButton paramImgTxtButton)
    {
    }

    /**
     * Down (0) sets the pressed color and up (1) or cancel (3) restores the other; move changes
     * nothing. Returning false leaves the touch to the view.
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
