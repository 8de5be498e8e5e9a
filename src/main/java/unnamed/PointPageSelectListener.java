/*
 * On each selection, moves the gallery's dots to the new position and records in the page's
 * first-item list, at the gallery's slot, whether position 0 is showing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client163177.component.ModulePageLayout;

public final class PointPageSelectListener implements AdapterView.OnItemSelectedListener {
    private ModulePageLayout layout;
    private PointGalleryLayout pageHolder;

    public PointPageSelectListener(ModulePageLayout layout1, PointGalleryLayout pointgalleryholder) {
        layout = layout1;
        pageHolder = pointgalleryholder;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int position, long id) {
        pageHolder.setPage(position);
        // Selecting position 3 stores false, and returning to 0 stores true.
        if (position == 0)
            ModulePageLayout.getFirstItemStates(layout).set(pageHolder.index, Boolean.valueOf(true));
        else
            ModulePageLayout.getFirstItemStates(layout).set(pageHolder.index, Boolean.valueOf(false));
    }

    public final void onNothingSelected(AdapterView adapterview) {
    }
}
