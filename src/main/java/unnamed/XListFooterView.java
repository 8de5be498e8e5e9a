/*
 * Footer for an XListView, inflated from a layout resource, with a content area, a progress
 * indicator and a hint text. setState picks which of these show for a state code. The margin, hide
 * and show methods resize the content area by editing its LinearLayout params and setting them
 * back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.component.XListView;

public final class XListFooterView extends LinearLayout
{
    private Context context;
    private View contentView;
    private View progressBar;
    private TextView hintView;

    public XListFooterView(XListView paramXListView, Context paramContext)
    {
	super(paramContext);
	this.context = paramContext;
	LinearLayout localLinearLayout = (LinearLayout)LayoutInflater.from(this.context).inflate(2130903213, null);
	addView(localLinearLayout);
	// After addView, the inflated root is given full width (-1) and wrap-content height (-2).
	localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
	this.contentView = localLinearLayout.findViewById(2131296989);
	this.progressBar = localLinearLayout.findViewById(2131296990);
	this.hintView = ((TextView)localLinearLayout.findViewById(2131296991));
    }

    /**
     * State 1 shows the hint with one text. State 2 shows the progress and the hint, keeping the
     * hint's current text. State 0 removes both with GONE. Any other value shows the hint with a
     * second text.
     */
    public final void setState(int paramInt)
    {
	// Both views are reset to INVISIBLE first, so every state starts from the same baseline.
	this.hintView.setVisibility(View.INVISIBLE);
	this.progressBar.setVisibility(View.INVISIBLE);
	if (paramInt == 1)
	{
	    this.hintView.setVisibility(View.VISIBLE);
	    this.hintView.setText(2131165656);
	    return;
	}
	if (paramInt == 2)
	{
	    this.progressBar.setVisibility(View.VISIBLE);
	    this.hintView.setVisibility(View.VISIBLE);
	    return;
	}
	if (paramInt == 0)
	{
	    this.hintView.setVisibility(View.GONE);
	    this.progressBar.setVisibility(View.GONE);
	    return;
	}
	this.hintView.setVisibility(View.VISIBLE);
	this.hintView.setText(2131165655);
    }

    public final void setBottomMargin(int paramInt)
    {
	// Negative values are ignored and keep the previous margin.
	if (paramInt >= 0)
	{
	    // The cast requires the content view's params to be LinearLayout.LayoutParams; otherwise
	    // it throws ClassCastException.
	    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
	    localLayoutParams.bottomMargin = paramInt;
	    this.contentView.setLayoutParams(localLayoutParams);
	}
    }

    public final int getBottomMargin()
    {
	// Returns the margin from the current params, so it reflects the last accepted setBottomMargin
	// value.
	return ((LinearLayout.LayoutParams)this.contentView.getLayoutParams()).bottomMargin;
    }

    public final void hide()
    {
	LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
	// Height 0 collapses the content area while the footer view itself stays in place.
	localLayoutParams.height = 0;
	this.contentView.setLayoutParams(localLayoutParams);
    }

    public final void show()
    {
	LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
	// Restores wrap-content height (-2), undoing hide.
	localLayoutParams.height = -2;
	this.contentView.setLayoutParams(localLayoutParams);
    }
}
