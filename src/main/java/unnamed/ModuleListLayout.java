/*
 * Inflates the list resource into this row and exposes its MyListView through list. ListCell uses
 * the same resource and view id.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.component.ModulePageLayout;
import cn.ralrotra.client163177.component.MyListView;

// 列表
public final class ModuleListLayout extends LinearLayout {
    public MyListView list;

    public ModuleListLayout(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903110, this);
        list = (MyListView) findViewById(2131296551);
    }
}
