/*
 * Refreshes the follow and fans labels from the view's profile data; it runs on the handler's
 * thread, where FetchTask posts it.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

/**
 * update the follow button and the fans number displayed
 */
final class UpdateLabelsTask implements Runnable {
    private FetchTask task;

    UpdateLabelsTask(FetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // With followed set, the follow label gets one string and the blink view starts its
        // animation. Otherwise it gets another string with "TA" appended, which is the same text
        // ApplyResultTask writes after clearing followed.
        if (WeShopPersonalCenterView.getProfileData(this.task.listener.centerView).followed) {
            WeShopPersonalCenterView.getFollowText(this.task.listener.centerView).setText(WeShopPersonalCenterView.getContext(this.task.listener.centerView).getResources().getString(2131165583));
            WeShopPersonalCenterView.getBlinkView(this.task.listener.centerView).startAnimation(WeShopPersonalCenterView.getBlinkAnimation(this.task.listener.centerView));
        } else {
            WeShopPersonalCenterView.getFollowText(this.task.listener.centerView).setText(WeShopPersonalCenterView.getContext(this.task.listener.centerView).getResources().getString(2131165577) + "TA");
        }
        // The fans label always becomes a string, a space and the profile count, so a count of 12
        // ends in " 12".
        WeShopPersonalCenterView.getFansText(this.task.listener.centerView).setText(WeShopPersonalCenterView.getContext(this.task.listener.centerView).getResources().getString(2131165581) + " " + WeShopPersonalCenterView.getProfileData(this.task.listener.centerView).count);
    }
}
