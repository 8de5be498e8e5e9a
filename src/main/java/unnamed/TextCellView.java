/*
 * A text cell inflated from a layout resource. Its FrameTextView is sized, styled, colored and
 * aligned from a TextStyle, according to whether the cell is selected.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.component.FrameTextView;
import cn.ralrotra.client163177.component.ModulePageLayout;

public final class TextCellView extends LinearLayout
{
    public FrameTextView textView;

    public TextCellView(ModulePageLayout paramModulePageLayout, Context paramContext, TextStyle paramTextStyle, boolean paramBoolean)
    {
	super(paramContext);
	inflate(paramContext, 2130903113, this);
	this.textView = ((FrameTextView)findViewById(2131296555));
	// For display types above 1, the page width less 20 is split among the columns, minus 3. With
	// page width 500 and 4 columns: (480 / 4) - 3 = 117, using integer division.
	if ((paramTextStyle.columns > 0) && (paramTextStyle.displayType > 1))
	{
	    ViewGroup.LayoutParams layoutParams = this.textView.getLayoutParams();
	    layoutParams.width = (-3 + (ModulePageLayout.getPageWidth(paramModulePageLayout) - 20) / paramTextStyle.columns);
	    if (paramTextStyle.displayType == 3)
		this.textView.setSingleLine(true);
	}
	int i;
	// applyStyle receives 1 for a selected cell and 2 for an unselected one.
	if (paramBoolean)
	    i = 1;
	else
	    i = 2;
	this.textView.applyStyle(paramTextStyle, i, ModulePageLayout.getColorScheme(paramModulePageLayout));
	// The text color is set after applyStyle, so this color is the one that ends up applied.
	if (paramBoolean)
	    this.textView.setTextColor(paramTextStyle.selectedColor);
	else
	    this.textView.setTextColor(paramTextStyle.normalColor);
	// Text size 15 and padding 10 on every side are the same for every cell.
	this.textView.setTextSize(15.0F);
	this.textView.setPadding(10, 10, 10, 10);
	// Align 1 centers the text (Gravity 17). Align 2 is left and vertically centered (19). Align 3
	// is right and vertically centered (21). Any other value leaves the gravity unchanged.
	switch (paramTextStyle.align)
	{
	case 1:
	    this.textView.setGravity(17);
	    break;
	case 2:
	    this.textView.setGravity(19);
	    break;
	case 3:
	    this.textView.setGravity(21);
	    break;
	default:
	    break;
	}
    }
}
