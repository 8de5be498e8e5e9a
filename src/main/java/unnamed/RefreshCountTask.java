/*
 * Loads one item for the profile module's path on whatever thread runs it. If the load succeeds,
 * it posts ApplyResultTask with the result to the view's handler; errors are printed and nothing
 * is posted.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

public final class RefreshCountTask implements Runnable {
    final WeShopPersonalCenterView centerView;

    public RefreshCountTask(WeShopPersonalCenterView view) {
        this.centerView = view;
    }

    @Override
    public final void run() {
        try {
            FollowResult result = AlertUtil.loadItem(WeShopPersonalCenterView.getContext(this.centerView), WeShopPersonalCenterView.getProfileData(this.centerView).module.path);
            if (result.result.success) {
                WeShopPersonalCenterView.getHandler(this.centerView).post(new ApplyResultTask(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
