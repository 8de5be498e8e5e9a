/*
 * Runs once the media player is prepared. It hides the loading view, shows the time view, sets the
 * title text and starts playback. It then schedules a ProgressTick on the activity's scheduler at
 * a fixed rate of once per second, with the first tick one second after playback starts.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client163177.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener
{
	final MediaPlayerActivity activity;
	public PlaybackPreparedListener(final MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onPrepared(final MediaPlayer mp)
	{
		// 隐藏媒体加载等待图标
		MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
		// 显示播放时间
		MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
		// 显示媒体信息
		MediaPlayerActivity.getTitleView(this.activity).setText("film");
		
		// 启动媒体播放
		mp.start();
		
		// 每过1秒钟调用一次，更新进度条
		MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTick(this), 1000, 1000, TimeUnit.MILLISECONDS);
	}
}
