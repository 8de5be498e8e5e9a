/*
 * Inflates the grid resource into this row and exposes the MyGridView found in it through the
 * public grid field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.component.ModulePageLayout;
import cn.ralrotra.client163177.component.MyGridView;

// 显示网格列表
public final class ModuleGridLayout extends LinearLayout {
    public MyGridView grid;

    /**
     * 显示网格列表
     */
    public ModuleGridLayout(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903108, this);
        grid = (MyGridView) findViewById(2131296549);
    }
}
