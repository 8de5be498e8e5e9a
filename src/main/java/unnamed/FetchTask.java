/*
 * Runs off the UI thread and fetches page 1, with 20 items, for the current module's path. On
 * success it stores result.profile as the personal info and posts UpdateLabelsTask to the view's
 * handler to refresh the labels.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

final class FetchTask implements Runnable {
    final PersonalCenterResultListener listener;

    FetchTask(PersonalCenterResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            PageResult result = AlertUtil.loadPage(WeShopPersonalCenterView.getContext(this.listener.centerView), WeShopPersonalCenterView.getCurrentModule(this.listener.centerView).path, 1, 20);
            if (result.result.success) {
                WeShopPersonalCenterView.setPersonalInfo(this.listener.centerView, result.profile);
                WeShopPersonalCenterView.getHandler(this.listener.centerView).post(new UpdateLabelsTask(this));
            }
        } catch (Exception e) {
            // Any failure is only printed, and the labels stay as they were.
            e.printStackTrace();
        }
    }
}
