/*
 * Builds a plain gallery row: inflates the gallery layout, hides its indicator area, and appends
 * one touch flag and one first-item flag to the owning page's shared lists. The slot of those
 * flags is kept in index, and the touch and select listeners write to it. scrollingBack starts
 * true, so the first auto-scroll tick moves backwards.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.component.ModulePageLayout;
import cn.ralrotra.client163177.component.MyGallery;

// 普通轮播图
public final class GalleryLayout extends LinearLayout {
    final ModulePageLayout owner;
    boolean scrollingBack;
    public MyGallery gallery;
    private RelativeLayout indicatorLayout;
    int index;

    public GalleryLayout(ModulePageLayout layout, Context context) {
        super(context);
        scrollingBack = true;
        owner = layout;
        inflate(context, 2130903107, this);
        gallery = (MyGallery) findViewById(2131296546);
        indicatorLayout = (RelativeLayout) findViewById(2131296547);
        indicatorLayout.setVisibility(View.GONE);
        gallery.setSpacing(-1);
        ModulePageLayout.getTouchStates(layout).add(Boolean.valueOf(false));
        ModulePageLayout.getFirstItemStates(layout).add(Boolean.valueOf(true));
        // index is the slot just appended to both lists. Both appends must stay paired so that one
        // index addresses the same gallery in each list.
        index = ModulePageLayout.getTouchStates(layout).size() - 1;
        gallery.setOnTouchListener(new GalleryTouchListener(this, layout));
        gallery.setOnItemSelectedListener(new GallerySelectListener(this, layout));
    }
}
