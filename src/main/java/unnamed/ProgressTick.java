/*
 * Scheduled once per second by PlaybackPreparedListener. It only posts a ProgressUpdater to the
 * activity's handler, so the views are updated on that handler's thread rather than on the
 * scheduler's thread.
 */
package unnamed;

import cn.ralrotra.client163177.MediaPlayerActivity;

final class ProgressTick implements Runnable
{
	final PlaybackPreparedListener listener;
	
	ProgressTick(final PlaybackPreparedListener listener)
	{
		this.listener = listener;
	}
	
	public final void run()
	{
		// 更新进度条
		MediaPlayerActivity.getHandler(this.listener.activity).post(new ProgressUpdater(this));
	}
}
