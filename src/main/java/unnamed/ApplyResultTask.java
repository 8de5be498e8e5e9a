/*
 * Applies a successful FollowResult to the personal center on the handler's thread. It clears
 * followed and rewrites the fans and follow labels.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

final class ApplyResultTask implements Runnable {
    private RefreshCountTask task;
    private FollowResult result;

    ApplyResultTask(RefreshCountTask task, FollowResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getProfileData(this.task.centerView).followed = false;
        // The count drops before the label shows it: with count 12 the text ends in " 11".
        WeShopPersonalCenterView.getFansText(this.task.centerView).setText(WeShopPersonalCenterView.getContext(this.task.centerView).getResources().getString(2131165581) + " " + --WeShopPersonalCenterView.getProfileData(this.task.centerView).count);
        WeShopPersonalCenterView.getFollowText(this.task.centerView).setText(WeShopPersonalCenterView.getContext(this.task.centerView).getResources().getString(2131165577) + "TA");
        // A null path keeps the avatar path already stored.
        if (this.result.path != null) {
            WeShopPersonalCenterView.getProfileData(this.task.centerView).avatarPath = this.result.path;
        }
    }
}
