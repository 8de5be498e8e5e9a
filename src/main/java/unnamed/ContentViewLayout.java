/*
 * Inflates the named layout into this container, then sizes the container to the full screen width
 * with a height of five-eighths of it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.component.ModulePageLayout;

/**
 * 设置内容视图的比例
 */
public final class ContentViewLayout extends LinearLayout {
    public View content;

    public ContentViewLayout(ModulePageLayout layout, Context context, String layoutName) {
        super(context);
        // With this as root, inflate attaches the views and returns this, so content is the
        // container itself.
        content = inflate(context, DensityUtil.getLayoutId(context, layoutName), this);
        // Screen width 1080 gives height 1080*5/8 = 675.
        LayoutParams layoutparams = new LayoutParams(ModulePageLayout.getScreenWidth(layout), ModulePageLayout.getScreenWidth(layout) * 5 / 8);
        content.setLayoutParams(layoutparams);
    }
}
