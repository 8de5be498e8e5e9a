/*
 * Plays a media address taken from the launching intent. onCreate lays out the screen, hands this
 * activity to the play, seek, close and prepared listeners, and starts the player preparing
 * asynchronously, so playback is driven from those callbacks rather than from here. The surface
 * callbacks attach and detach the video display as the surface comes and goes, and onError turns a
 * failure into a message in the time view. The static getters give code outside the class the
 * player, views, scheduler and handler; onDestroy releases the player, so none of these may be
 * used afterwards.
 */
package cn.ralrotra.client163177;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.AlertUtil;
import unnamed.CloseClickListener;
import unnamed.PlayPauseListener;
import unnamed.PlaybackPreparedListener;
import unnamed.ProgressSeekListener;

/** Plays the audio or video at the SourceID address (a server path or a full URL), with play, pause and seek. */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback, MediaPlayer.OnErrorListener {
    private MediaPlayer player;
    private ImageButton playButton;
    private View loadingView;
    private TextView timeView;
    private TextView titleView;
    private SeekBar seekBar;
    /**
     * Created with the activity on the main thread, so work posted to it runs where the views may
     * be touched.
     */
    private final Handler handler = new Handler();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        AlertUtil.onStatCreate(this);
        setContentView(R.layout.media_player);
        playButton = (ImageButton) findViewById(R.id.media_play);
        loadingView = findViewById(R.id.media_loading);
        timeView = (TextView) findViewById(R.id.media_time);
        titleView = (TextView) findViewById(R.id.media_title);
        seekBar = (SeekBar) findViewById(R.id.media_seek);
        titleView.setText(getIntent().getStringExtra("Title"));
        playButton.setOnClickListener(new PlayPauseListener(this));
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        findViewById(R.id.media_close).setOnClickListener(new CloseClickListener(this));
        ((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);
        player = new MediaPlayer();
        player.setOnPreparedListener(new PlaybackPreparedListener(this));
        player.setOnErrorListener(this);
        try {
            // Any exception from setting the source or starting preparation falls to the catch
            // below; a success is reported later through the prepared listener.
            player.setDataSource(AlertUtil.getImageUrl(this, getIntent().getStringExtra("SourceID"), 0, 0));
            player.prepareAsync();
        } catch (Exception e) {
            // Reports the failure the same way as a player error, so the message shows code 0.
            onError(player, 0, 0);
        }
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        loadingView.setVisibility(View.GONE);
        timeView.setVisibility(View.VISIBLE);
        timeView.setText(getString(R.string.media_failed, what));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The player exists before the surface, so video output can only be attached once the
        // surface is ready.
        player.setDisplay(holder);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detached so that the player does not keep drawing into a surface that is gone.
        player.setDisplay(null);
    }

    @Override
    protected void onDestroy() {
        // Scheduled work is cancelled before the player is released; shutdownNow drops queued
        // tasks and interrupts a running one.
        scheduler.shutdownNow();
        player.release();
        super.onDestroy();
    }

    /** Milliseconds as "m:ss". */
    public static String formatTime(int ms) {
        // Whole seconds, truncated: 75999 ms gives 75 s and "1:15", and 5000 ms gives "0:05".
        // Minutes are not wrapped at 60, so 3605000 ms gives "60:05".
        int s = ms / 1000;
        return s / 60 + ":" + (s % 60 < 10 ? "0" : "") + s % 60;
    }

    public static MediaPlayer getPlayer(MediaPlayerActivity a) {
        return a.player;
    }

    public static ImageButton getPlayButton(MediaPlayerActivity a) {
        return a.playButton;
    }

    public static View getLoadingView(MediaPlayerActivity a) {
        return a.loadingView;
    }

    public static TextView getTimeView(MediaPlayerActivity a) {
        return a.timeView;
    }

    public static TextView getTitleView(MediaPlayerActivity a) {
        return a.titleView;
    }

    public static SeekBar getSeekBar(MediaPlayerActivity a) {
        return a.seekBar;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity a) {
        return a.scheduler;
    }

    public static Handler getHandler(MediaPlayerActivity a) {
        return a.handler;
    }
}
