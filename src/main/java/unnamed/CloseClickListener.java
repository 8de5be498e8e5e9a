/*
 * Click handler that finishes the activity it was built with; its two constructors let the media
 * player and the image viewer screens use the same close action.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import cn.ralrotra.client163177.ImageViewerActivity;
import cn.ralrotra.client163177.MediaPlayerActivity;

public final class CloseClickListener implements View.OnClickListener
{
	private Activity activity;
	
	public CloseClickListener(final MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public CloseClickListener(final ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(final View v)
	{
		activity.finish();
	}
	
}
