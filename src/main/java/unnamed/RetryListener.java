/*
 * Works like ReloadListener: a load callback here also calls CListFullView.reload on its list
 * view.
 */
package unnamed;

import cn.ralrotra.client163177.view.CListFullView;

public final class RetryListener implements LoadCallback {

    private CListFullView view;

    public RetryListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onLoad() {
        CListFullView.reload(this.view);
    }
}
