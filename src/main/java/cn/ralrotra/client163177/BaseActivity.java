package cn.ralrotra.client163177;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.view.InnerWebView;
import cn.ralrotra.client163177.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.LoadCallback;
import unnamed.ModulePage;
import unnamed.RefreshCallback;

/** The page that an action item opens: its title and, in its body, the view its kind calls for. */
public class BaseActivity extends Activity {
    /** Set by the body: what the page's refresh reloads, restores, and where activity results go. */
    public LoadCallback loadCallback;
    public RefreshCallback refreshCallback;
    public ActivityResultCallback resultCallback;
    public TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        titleText = new TextView(this);
        titleText.setText(item == null ? "" : item.name);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(titleText);
        View body = item == null ? null : createBody(item);
        if (body != null) {
            page.addView(body, new LinearLayout.LayoutParams(-1, 0, 1));
        }
        setContentView(page);
    }

    /** The view that the item's kind calls for, put in the page's body; each area adds its kinds. */
    View createBody(ActionItem item) {
        switch (item.type) {
            case 120:
                ModulePageView moduleView = new ModulePageView(this);
                moduleView.setContent(this, item, (ModulePage) getIntent().getSerializableExtra("ModulePage"));
                return moduleView;
            case 121:
                return new InnerWebView(this, item);
            default:
                return null;
        }
    }

    /** Sets the bar's title; the second argument is the bar's right-hand view, if any. */
    public void setHeaderTitle(String text, View right) {
        titleText.setText(text);
    }

    /** The page's refresh: the body loads again, or puts back what it shows. */
    public void refresh() {
        if (loadCallback != null) {
            loadCallback.onLoad();
        }
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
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
