/*
 * Inflates a loading layout into this LinearLayout and exposes its container view and message
 * TextView as public fields, so callers can show, hide or relabel the loading indicator.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;

public final class LoadingView extends LinearLayout
{
	public View container;
	public TextView messageView;
	
	public LoadingView(final BaseActivity activity, final Context context)
	{
		super(context);
		
		inflate(context, 2130903201, this);
		this.container = this.findViewById(R.id.listview_loading_relativelayout);
		
		this.messageView = (TextView) this.findViewById(R.id.listview_loading_textview_content);
	}
}
