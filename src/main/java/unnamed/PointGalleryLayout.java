/*
 * Builds a gallery row with a dot indicator. It inflates the same resource as GalleryLayout, shows
 * the dot view, hides the indicator container, and appends one touch flag and one first-item flag
 * to the page's shared lists, keeping their slot in index. Only a touch listener is attached here;
 * setPage is the way to move the dots.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.component.ModulePageLayout;
import cn.ralrotra.client163177.component.MyGallery;
import cn.ralrotra.client163177.component.PointPageView;

// 带显示点的轮播样式
public final class PointGalleryLayout extends LinearLayout {
    final ModulePageLayout owner;
    boolean scrollingBack;
    public MyGallery gallery;
    private RelativeLayout indicatorHolder;
    public PointPageView pointIndicator;
    int index;

    public PointGalleryLayout(ModulePageLayout layout, Context context) {
        super(context);
        // Starting true makes the first auto-scroll tick call scrollToPrevious; the scroll task
        // flips it at either end.
        scrollingBack = true;
        owner = layout;
        inflate(context, 2130903107, this);
        gallery = (MyGallery) findViewById(2131296546);
        indicatorHolder = (RelativeLayout) findViewById(2131296547);
        pointIndicator = (PointPageView) findViewById(2131296548);
        pointIndicator.setVisibility(View.VISIBLE);
        indicatorHolder.setVisibility(View.GONE);
        gallery.setSpacing(-1);
        ModulePageLayout.getTouchStates(layout).add(Boolean.valueOf(false));
        ModulePageLayout.getFirstItemStates(layout).add(Boolean.valueOf(true));
        // The slot just appended to both lists. The two appends must stay paired so one index fits
        // both.
        index = ModulePageLayout.getTouchStates(layout).size() - 1;
        gallery.setOnTouchListener(new PointGalleryTouchListener(this, layout));
    }

    /**
     * Forwards the selected position to the dot view.
     */
    public final void setPage(int position) {
        pointIndicator.setPageIndex(position);
    }
}
