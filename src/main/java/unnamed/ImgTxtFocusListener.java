/*
 * Recolors the child TextView tagged mText as the button gains or loses focus, using one color
 * resource for focused and another for unfocused.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client163177.component.ImgTxtButton;

public final class ImgTxtFocusListener
    implements android.view.View.OnFocusChangeListener
{

    public ImgTxtFocusListener(ImgTxtButton paramImgTxtButton)
    {
    }

    public final void onFocusChange(View paramView, boolean paramBoolean)
    {
        // The child is looked up by tag on every change. If no view carries the tag,
        // findViewWithTag returns null and setTextColor throws.
        if (paramBoolean)
        {
            ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230829));
            return;
        } else
        {
            ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230828));
            return;
        }
    }
}
