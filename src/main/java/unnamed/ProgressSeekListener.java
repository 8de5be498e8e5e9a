/*
 * Seek bar listener that maps a progress value set by the user onto the player's duration and
 * seeks to that position. Changes made in code, such as those from ProgressUpdater, are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client163177.MediaPlayerActivity;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener
{
	private MediaPlayerActivity activity;
	
	public ProgressSeekListener(final MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
	{
		if (fromUser)
		{
			// The target is progress divided by max, times the duration. For example, progress 25
			// of max 100 on a 200000 ms track seeks to 50000 ms; the factor 1.0 keeps the division
			// from truncating to zero.
			MediaPlayerActivity.getPlayer(this.activity).seekTo((int)(progress * 1.0 / seekBar.getMax() * MediaPlayerActivity.getPlayer(this.activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}
	
	public final void onStartTrackingTouch(final SeekBar seekBar)
	{
	}
	
	public final void onStopTrackingTouch(final SeekBar seekBar)
	{
	}
	
}
