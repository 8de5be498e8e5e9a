/*
 * Shows one image on a dialog-style screen and closes on a touch that no view consumes. onCreate
 * turns the imageplaceholder drawable into a scaled placeholder bitmap and sets a target size of
 * four fifths of the display. It then asks ImageLoader to fill the image view from the URL that
 * AlertUtil.getImageUrl builds from the SourceID extra and that size. The close button gets an
 * OpenViewerClickListener, and analytics follow stat_way as on the other screens.
 */
package cn.ralrotra.client163177;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.AlertUtil;
import unnamed.OpenViewerClickListener;
import unnamed.DensityUtil;
import unnamed.ImageLoader;

public class ImageViewDialogActivity extends Activity {

	private String sourceId;


    private ImageView imageView;
    private ImageButton closeButton;
	private int width;
	private int height;
	private Bitmap placeholder;
	private ImageLoader loader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        if (getString(R.string.stat_way).equals("2"))
        {
            AlertUtil.onStatCreate(this);
        }
        setContentView(R.layout.imageviewdialog);
        this.loader = new ImageLoader(this);
        Drawable imagePlaceholder = this.getResources().getDrawable(R.drawable.imageplaceholder);
        this.placeholder =  DensityUtil.scaleBitmap(DensityUtil.drawableToBitmap(imagePlaceholder));
        
        this.sourceId=this.getIntent().getStringExtra("SourceID");
        
        this.imageView=(ImageView)findViewById(R.id.ivd_image);
        this.closeButton=(ImageButton)findViewById(R.id.ivd_close);
        
        // For example, a display 1080 pixels wide gives 1080 * 4 / 5 = 864; the multiplication
        // comes first, so the integer division truncates only once.
        this.width = this.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        this.height = this.getWindowManager().getDefaultDisplay().getHeight() * 4 / 5; 
        
        this.loader.loadImage(this, AlertUtil.getImageUrl(this,this.sourceId,this.width,this.height), this.imageView,
                this.placeholder, this.width, this.height, null, 0);
        
        this.closeButton.setOnClickListener(new OpenViewerClickListener(this));
    }
    /**
     * Returns the SourceID extra stored in onCreate; it is null before then, or when the intent
     * had none.
     */
    public static String getSourceId(ImageViewDialogActivity i) {
    	return i.sourceId;
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        if (getString(R.string.stat_way).equals("1"))
        {
            NdAnalytics.onStartSession(this);
        }
        else if (getString(R.string.stat_way).equals("2"))
        {
            AlertUtil.onStatResume(this);
        }
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        if (getString(R.string.stat_way).equals("1"))
        {
            NdAnalytics.onStopSession(this);
        }
        else if (getString(R.string.stat_way).equals("2"))
        {
            AlertUtil.onStatPause(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Runs only for touches that no view consumed, and the first such touch finishes the
        // screen.
        finish();
        return super.onTouchEvent(event);
    }
    
}
