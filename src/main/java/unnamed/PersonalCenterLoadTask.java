package unnamed;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

/**
 * Loads the personal centre's current page off the UI thread: a good page is shown by ListRefreshTask, a
 * failed one closes the loading dialog (DismissDialogTask) and shows the server's message.
 */
public final class PersonalCenterLoadTask implements Runnable {
    final WeShopPersonalCenterView centerView;
    private final int page;

    public PersonalCenterLoadTask(WeShopPersonalCenterView view, int page) {
        this.centerView = view;
        this.page = page;
    }

    @Override
    public final void run() {
        PageResult result = null;
        String error;
        try {
            result = AlertUtil.loadPage(WeShopPersonalCenterView.getContext(centerView),
                    WeShopPersonalCenterView.getCurrentModule(centerView).path, page, 20);
            error = result.result.success ? null : result.result.message;
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
        }
        if (error == null) {
            WeShopPersonalCenterView.getHandler(centerView).post(new ListRefreshTask(this, result));
        } else {
            WeShopPersonalCenterView.getHandler(centerView).post(new DismissDialogTask(this));
            WeShopPersonalCenterView.showError(centerView, error);
        }
    }
}
