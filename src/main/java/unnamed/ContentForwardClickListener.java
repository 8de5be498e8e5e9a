/*
 * Click listener that calls forward on the shared ContentShowView for every click, ignoring which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.ContentShowView;

public final class ContentForwardClickListener implements View.OnClickListener {
    private ContentShowView view;

    public ContentForwardClickListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.forward();
    }
}
