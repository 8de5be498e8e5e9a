/*
 * Opens ImageViewDialogActivity on a click, passing the form field's sourceId as the SourceID
 * extra. The action view's activity both builds the intent and starts it, and the clicked view is
 * not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.ImageViewDialogActivity;
import cn.ralrotra.client163177.view.ActionView;

public final class ImageViewClickListener implements View.OnClickListener {
    private ActionView actionView;
    private FormField item;

    public ImageViewClickListener(ActionView actionView, FormField item) {
        this.actionView = actionView;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(ActionView.getActivity(this.actionView), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.item.sourceId);
        ActionView.getActivity(this.actionView).startActivity(intent);
    }
}
