/*
 * Stacks two full-width frames in one frame layout, the next one added last so it draws on top of
 * the current one. Both frames are public so content can be placed in them. setAnimation plays one
 * 500 ms transition on both at once: the current frame leaves while the next one arrives.
 */
package cn.ralrotra.client163177.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/** Two frames, the current item and the next; each roll moves the next one in over the current one. */
public class MyRoller extends FrameLayout {
    public final FrameLayout currentFrame;
    public final FrameLayout nextFrame;

    public MyRoller(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentFrame = new FrameLayout(context);
        nextFrame = new FrameLayout(context);
        addView(currentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(nextFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Starts a roll: 1 upwards, 2 to the left, any other a fade. */
    public void setAnimation(int displayType) {
        Animation out;
        Animation in;
        // Type 1: offsets are fractions of each frame's own size, so in a frame 80 px high the
        // current one moves from 0 to -80 and the next comes from +80 to 0.
        if (displayType == 1) {
            out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
            in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        } else if (displayType == 2) {
            // Type 2 does the same along x: out to minus one width, in from plus one width.
            out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        } else {
            out = new AlphaAnimation(1, 0);
            in = new AlphaAnimation(0, 1);
        }
        out.setDuration(500);
        // Keeps the current frame at the end of its move or fade, off its place or invisible, once
        // the animation is over; the incoming one ends at its own place without this.
        out.setFillAfter(true);
        in.setDuration(500);
        currentFrame.startAnimation(out);
        nextFrame.startAnimation(in);
    }
}
