package cn.ralrotra.client163177;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.view.CListFullView;
import cn.ralrotra.client163177.view.CListMapView;
import cn.ralrotra.client163177.view.CListView;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.LoadResult;

/** The page that an action item opens: its title and, in its body, the view its kind calls for. */
public class BaseActivity extends Activity {
    private TextView title;
    /** Told of the results of screens the body started. */
    public ActivityResultCallback resultCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setText(item == null ? "" : item.name);
        root.addView(title);
        View body = item == null ? null : createBody(item);
        if (body != null) {
            root.addView(body, new LinearLayout.LayoutParams(-1, 0, 1));
        }
        setContentView(root);
    }

    /** The view that the item's kind calls for, put in the page's body; each area adds its kinds. */
    View createBody(ActionItem item) {
        switch (item.type) {
            case 140:
            case 261:
                CListView list = new CListView(this);
                list.setData(this, item, (LoadResult) getIntent().getSerializableExtra("ListInfo"));
                return list;
            case 142:
                return new CListFullView(this, item);
            case 160:
                return new CListMapView(this, item);
            default:
                return null;
        }
    }

    public void setHeaderTitle(String text, View right) {
        title.setText(text);
    }

    /** A list's answer: its title goes to the page's header. */
    public void applyLoadResult(LoadResult result) {
        if (result != null && !result.title.equals("")) {
            setHeaderTitle(result.title, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCallback != null) {
            resultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
