/*
 * Closes the loading dialog of the personal center view reached through host, and does nothing
 * else.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

final class DismissDialogTask implements Runnable {
    private PersonalCenterLoadTask host;

    DismissDialogTask(PersonalCenterLoadTask host) {
        this.host = host;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getLoadingDialog(this.host.centerView).dismiss();
    }
}
