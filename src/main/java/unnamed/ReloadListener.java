/*
 * Forwards a load callback to CListFullView.reload for the list view given at construction.
 */
package unnamed;

import cn.ralrotra.client163177.view.CListFullView;

public final class ReloadListener implements LoadCallback {

    private CListFullView view;

    public ReloadListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onLoad() {
        CListFullView.reload(this.view);
    }
}
