package cn.ralrotra.client163177;

import android.app.Activity;
import android.os.Bundle;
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
}
