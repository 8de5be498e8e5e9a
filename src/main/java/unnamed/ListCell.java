/*
 * Inflates the list resource into this row and exposes the MyListView it contains through list.
 * ModuleListLayout uses the same resource and view id.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.component.ModulePageLayout;
import cn.ralrotra.client163177.component.MyListView;

public final class ListCell extends LinearLayout {
    public MyListView list;

    public ListCell(ModulePageLayout layout, Context paramContext) {
        super(paramContext);
        inflate(paramContext, 2130903110, this);
        this.list = ((MyListView) findViewById(2131296551));
    }
}
