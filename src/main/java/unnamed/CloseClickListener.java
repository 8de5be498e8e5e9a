package unnamed;

import android.view.View;

import cn.ralrotra.client163177.MediaPlayerActivity;

public final class CloseClickListener implements View.OnClickListener
{
	private MediaPlayerActivity activity;
	
	public CloseClickListener(final MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(final View v)
	{
		activity.finish();
	}
	
}
