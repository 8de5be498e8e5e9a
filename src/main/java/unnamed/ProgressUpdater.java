/*
 * Updates the time text and the seek bar from the player's current position and duration, and does
 * nothing while the player is not playing.
 */
package unnamed;

import cn.ralrotra.client163177.MediaPlayerActivity;

final class ProgressUpdater implements Runnable
{
	private ProgressTick tick;
	
	ProgressUpdater(final ProgressTick tick)
	{
		this.tick = tick;
	}
	
	public final void run()
	{
		if (MediaPlayerActivity.getPlayer(this.tick.listener.activity).isPlaying())
		{
			// current is a float, so the ratio below is computed in floating point instead of as
			// integer division.
			final float current = MediaPlayerActivity.getPlayer(this.tick.listener.activity).getCurrentPosition();
			final int duration = MediaPlayerActivity.getPlayer(this.tick.listener.activity).getDuration();
			MediaPlayerActivity.getTimeView(this.tick.listener.activity).setText(MediaPlayerActivity.formatTime((int) current) + " / " + MediaPlayerActivity.formatTime(duration));
			// Example: 30000 ms of a 120000 ms track with a max of 100 gives progress 25, and
			// ProgressSeekListener ignores this change because it does not come from the user.
			MediaPlayerActivity.getSeekBar(this.tick.listener.activity).setProgress((int) ((current / duration) * MediaPlayerActivity.getSeekBar(this.tick.listener.activity).getMax()));
		}
	}
}
