/*
 * Records in the page's first-item list, at the gallery's slot, whether the gallery is showing its
 * first item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client163177.component.ModulePageLayout;

final class GallerySelectListener implements AdapterView.OnItemSelectedListener {
    private GalleryLayout holder;

    GallerySelectListener(GalleryLayout galleryholder, ModulePageLayout layout) {
        holder = galleryholder;
    }

    /**
     * Position 0 stores true and any other position stores false. For example, selecting 2 stores
     * false, and returning to 0 stores true again.
     */
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        if (i == 0)
            ModulePageLayout.getFirstItemStates(holder.owner).set(holder.index, Boolean.valueOf(true));
        else
            ModulePageLayout.getFirstItemStates(holder.owner).set(holder.index, Boolean.valueOf(false));
    }

    public final void onNothingSelected(AdapterView adapterview) {
    }
}
