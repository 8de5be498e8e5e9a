package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.TimeUnit;

import cn.ralrotra.client163177.HtmlModeActivity;

/**
 * Sets up HTML mode off the main thread: the splash advertisement from the server first (shown until
 * its time is up), then the page with its toolbar (HtmlModeHolder).
 */
public final class HtmlModeLoader implements Runnable {
    final HtmlModeActivity activity;

    public HtmlModeLoader(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.advInfo == null) {
            activity.advInfo = AlertUtil.loadAdvInfo(activity, "html");
        }
        if (activity.advInfo != null) {
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout box = HtmlModeActivity.getAdContainer(activity);
                    ImageView image = new ImageView(activity);
                    box.setBackgroundColor(activity.advInfo.backgroundColor);
                    box.addView(image);
                    box.setVisibility(View.VISIBLE);
                    new IconLoadTask(activity, activity, image, activity.advInfo.actionItems)
                            .execute(AlertUtil.getImageUrl(activity, activity.advInfo.imageUrl, 0, 0));
                }
            });
        } else {
            HtmlModeActivity.getReadyLatch().countDown();
        }
        try {
            HtmlModeActivity.getReadyLatch().await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return;
        }
        if (activity.advInfo != null) {
            // Shown for its time; an image that did not load goes at once.
            activity.handler.postDelayed(HtmlModeActivity.getRefreshTask(activity),
                    HtmlModeActivity.isAdShown(activity) ? activity.advInfo.displayDuration : 0);
        }
        activity.handler.post(new HtmlModeHolder(this));
    }
}
