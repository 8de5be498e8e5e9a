/*
 * Inflates the roller resource into this row and exposes the MyRoller found in it through roller.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.component.ModulePageLayout;
import cn.ralrotra.client163177.component.MyRoller;

// 轮播
public final class RollerLayout extends LinearLayout {
    public MyRoller roller;

    public RollerLayout(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903111, this);
        roller = (MyRoller) findViewById(2131296552);
    }
}
