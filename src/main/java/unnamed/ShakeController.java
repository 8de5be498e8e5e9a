/*
 * Handles one shake gesture for a CShakeView and does nothing while the view reports busy. If no
 * result is showing, it starts a new shake. Otherwise it plays the exit animation on the result
 * view matching the shake type and hides the result. Either way, it then hides the hint and plays
 * the sound stored under key 1 at the current music volume.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import cn.ralrotra.client163177.view.CShakeView;

public class ShakeController {
    public final CShakeView view;

    public ShakeController(CShakeView paramCShakeView) {
        this.view = paramCShakeView;
    }

    public void shake() {
        if (CShakeView.isBusy(this.view)) {
            return;
        }
        // No result is showing, so a new shake starts.
        if (CShakeView.getResultLayout(this.view).getVisibility() == View.GONE) {
            view.startShake();
        } else {
            // Only types 11, 12, 18 and 19 animate; any other type hides the result without an
            // exit animation.
            switch (CShakeView.getShakeType(this.view)) {
                case 11:
                    CShakeView.getFirstResultView(this.view).startAnimation(CShakeView.getExitAnimation(this.view));
                    break;
                case 12:
                    CShakeView.getSecondResultView(this.view).startAnimation(CShakeView.getExitAnimation(this.view));
                    break;
                case 18:
                    CShakeView.getThirdResultView(this.view).startAnimation(CShakeView.getExitAnimation(this.view));
                    break;
                case 19:
                    CShakeView.getFourthResultView(this.view).startAnimation(CShakeView.getExitAnimation(this.view));
                    break;
            }
            this.view.hideResult();
        }
        CShakeView.getHintView(this.view).setVisibility(View.INVISIBLE);
        SoundPlayer localSoundPlayer = CShakeView.getSoundPlayer(this.view);
        // The music stream's current level over its maximum, for example 6 of 15 gives 0.4, is
        // used for both channels.
        float f = (float) localSoundPlayer.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / localSoundPlayer.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Priority 1, loop 0 and rate 1.0 play the sound once at normal speed. If nothing is
        // registered under key 1, unboxing the missing id throws.
        localSoundPlayer.soundPool.play(((Integer) localSoundPlayer.soundIds.get(Integer.valueOf(1))).intValue(), f, f, 1, 0, 1.0F);
    }
}
