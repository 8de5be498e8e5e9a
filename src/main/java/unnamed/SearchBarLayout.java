/*
 * Inflates the search bar resource into this row and exposes its text field as input and the view
 * with the second id as button. SearchClickListener reads input when clicked.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.component.ModulePageLayout;

//显示标题搜索框
public final class SearchBarLayout extends LinearLayout {
    public EditText input;
    public TextView button;

    public SearchBarLayout(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903112, this);
        this.input = ((EditText) findViewById(2131296554));
        this.button = ((TextView) findViewById(2131296553));
    }
}
