/*
 * Toggles the activity's media player. When it is playing, the player is paused; otherwise it is
 * started. In each case the play button gets a different image, chosen from the player's state
 * before the click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.MediaPlayerActivity;

public final class PlayPauseListener implements View.OnClickListener
{
	private MediaPlayerActivity activity;
	
	public PlayPauseListener(final MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(final View v)
	{
		if (MediaPlayerActivity.getPlayer(this.activity).isPlaying())
		{
			MediaPlayerActivity.getPlayButton(this.activity).setImageResource(2130837869);
			MediaPlayerActivity.getPlayer(this.activity).pause();
		}
		else
		{
			MediaPlayerActivity.getPlayButton(this.activity).setImageResource(2130837868);
			MediaPlayerActivity.getPlayer(this.activity).start();
		}
	}
	
}
