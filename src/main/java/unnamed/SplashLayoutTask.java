/*
 * Builds the splash ad screen on the UI thread. It sets the root layout as content and creates a
 * full-screen, centered, vertical LinearLayout in the ad's background color, which a touch can
 * dismiss when that option is on. For display types 0 and 1 it adds an ImageView, attaches the
 * splash to the root, and starts PhoneGapIconLoadTask with the ad image URL and action items.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.PhoneGap;

final class SplashLayoutTask implements Runnable {

    final SplashAdTask task;

    SplashLayoutTask(SplashAdTask t) {
        this.task = t;
    }

    public final void run() {
        // The root layout becomes the content view before the splash is added to it, so the splash
        // appears inside what is already on screen.
        task.phoneGap.setContentView(PhoneGap.getRootLayout(task.phoneGap));

        // The layout is stored on the activity because FadeOutTask and SplashTouchListener later
        // hide it through the same getter.
        PhoneGap.setSplashLayout(task.phoneGap, new LinearLayout(task.phoneGap));
        PhoneGap.getSplashLayout(task.phoneGap).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        PhoneGap.getSplashLayout(task.phoneGap).setGravity(Gravity.CENTER);
        PhoneGap.getSplashLayout(task.phoneGap).setOrientation(LinearLayout.VERTICAL);
        PhoneGap.getSplashLayout(task.phoneGap).setBackgroundColor(task.phoneGap.adConfig.backgroundColor);

        if (task.phoneGap.adConfig.dismissOnTouch) {
            PhoneGap.getSplashLayout(task.phoneGap).setOnTouchListener(new SplashTouchListener(this));
        }

        // Types 0 and 1 share one branch, and neither counts the ad latch down here, so
        // SplashAdTask keeps waiting until other code counts it down.
        switch (task.phoneGap.adConfig.displayType) {

            case 0:
            case 1:
                PhoneGap.setAdImage(task.phoneGap, new ImageView(task.phoneGap));
                PhoneGap.getAdImage(task.phoneGap).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                PhoneGap.getSplashLayout(task.phoneGap).addView(PhoneGap.getAdImage(task.phoneGap));

                PhoneGap.getRootLayout(task.phoneGap).addView(PhoneGap.getSplashLayout(task.phoneGap));

                // The loader gets the ImageView to fill and the ad's action items, with the image
                // URL as its only argument.
                new PhoneGapIconLoadTask(task.phoneGap, task.phoneGap,
                        PhoneGap.getAdImage(task.phoneGap),
                        task.phoneGap.adConfig.actionItems).execute(new String[]{ task.phoneGap.adConfig.imageUrl });
                break;
            // For any other type the splash layout is never added to the root, so nothing from it
            // is shown.
            default:
                // No image to wait for: the splash thread goes on to the start page.
                PhoneGap.getAdLoadLatch().countDown();
                break;
        }

    }
}
