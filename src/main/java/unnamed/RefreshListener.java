/*
 * Forwards a refresh callback to CListFullView.refresh for the list view it was built with.
 */
package unnamed;

import cn.ralrotra.client163177.view.CListFullView;

public final class RefreshListener implements RefreshCallback {

    private CListFullView view;

    public RefreshListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        CListFullView.refresh(this.view);
    }
}
