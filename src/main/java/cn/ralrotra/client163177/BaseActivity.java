package cn.ralrotra.client163177;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionItem;

/** The page that an action item opens: its title and, in its body, the view its kind calls for. */
public class BaseActivity extends Activity {
    /** The page's body, under the header. */
    public RelativeLayout contentLayout;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setText(item == null ? "" : item.name);
        contentLayout = new RelativeLayout(this);
        page.addView(title);
        page.addView(contentLayout, new LinearLayout.LayoutParams(-1, -1));
        setContentView(page);
    }

    /** Sets the header's title; the second argument is the header's right-hand view, if any. */
    public void setHeaderTitle(String text, View right) {
        title.setText(text);
    }

    /** The view that the item's kind calls for, put in the page's body; each area adds its kinds. */
    View createBody(ActionItem item) {
        switch (item.type) {
            default:
                return null;
        }
    }
}
