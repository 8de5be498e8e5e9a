package cn.ralrotra.client163177;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ActivityResultCallback;

/** The page that an action item opens: its title and, in its body, the view its kind calls for. */
public class BaseActivity extends Activity {
    /** The page's body, under the header. */
    public RelativeLayout contentLayout;
    /** Told of the results of screens the body started. */
    public ActivityResultCallback resultCallback;
    public int screenWidth;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setText(item == null ? "" : item.name);
        contentLayout = new RelativeLayout(this);
        page.addView(title);
        page.addView(contentLayout, new LinearLayout.LayoutParams(-1, -1));
        setContentView(page);
        View body = item == null ? null : createBody(item);
        if (body != null) {
            contentLayout.addView(body, new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    /** Sets the header's title; the second argument is the header's right-hand view, if any. */
    public void setHeaderTitle(String text, View right) {
        title.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCallback != null) {
            resultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The view that the item's kind calls for, put in the page's body; each area adds its kinds. */
    View createBody(ActionItem item) {
        switch (item.type) {
            default:
                return null;
        }
    }
}
