package cn.ralrotra.client163177;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client163177.view.CShakeView;
import unnamed.ActionItem;
import unnamed.ImageLoader;

/** The page that an action item opens: its title and, in its body, the view its kind calls for. */
public class BaseActivity extends Activity {
    /** Loads the images of the page's views, with these shown until they come. */
    public ImageLoader imageLoader;
    public Bitmap defaultImage;
    public Bitmap defaultIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        imageLoader = new ImageLoader(this);
        defaultImage = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        defaultImage.eraseColor(0xFFEEEEEE);
        defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        View body = item == null ? null : createBody(item);
        if (body == null) {
            TextView title = new TextView(this);
            title.setText(item == null ? "" : item.name);
            body = title;
        }
        setContentView(body);
    }

    /** The view that the item's kind calls for, put in the page's body; each area adds its kinds. */
    View createBody(ActionItem item) {
        switch (item.type) {
            case 300:
                return new CShakeView(this, item);
            default:
                return null;
        }
    }
}
