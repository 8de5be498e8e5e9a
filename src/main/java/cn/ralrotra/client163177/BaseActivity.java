package cn.ralrotra.client163177;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.ActionItem;

/** The page that an action item opens: its title and, in its body, the view its kind calls for. */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        TextView title = new TextView(this);
        title.setText(item == null ? "" : item.name);
        setContentView(title);
    }

    /** The view that the item's kind calls for, put in the page's body; each area adds its kinds. */
    View createBody(ActionItem item) {
        switch (item.type) {
            default:
                return null;
        }
    }
}
