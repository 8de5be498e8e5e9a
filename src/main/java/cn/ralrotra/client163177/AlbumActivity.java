/*
 * Hosts an AlbumView in the content layout inherited from BaseActivity and sends that layout's
 * dispatched touches to an ActivityTouchCallback. The gallery, adapter, title view, path array and
 * last touch position are private fields. They are set and read only through the static accessor
 * pairs, which take the activity as their first argument, and none of them is assigned anywhere
 * else in this class.
 */
package cn.ralrotra.client163177;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.ActivityTouchCallback;
import unnamed.AlbumAdapter;
import unnamed.AlbumView;

public class AlbumActivity extends BaseActivity
{
    private Gallery gallery;

    private String[] paths;
    private AlbumAdapter adapter;

    private TextView titleView;

    /**
     * Stays 0 until setTouchX is called; touchY below follows the same rule.
     */
    private float touchX;

    private float touchY;

    public static float getTouchX(AlbumActivity activity)
    {
        return activity.touchX;
    }

    /**
     * Each static setter stores the value and returns it, so a caller can assign and use the value
     * in one expression.
     */
    public static float setTouchX(AlbumActivity activity, float touchX)
    {
        activity.touchX = touchX;
        return touchX;
    }

    public static AlbumAdapter setAdapter(AlbumActivity activity, AlbumAdapter adapter)
    {
        activity.adapter = adapter;
        return adapter;
    }

    public static Gallery setGallery(AlbumActivity activity, Gallery gallery)
    {
        activity.gallery = gallery;
        return gallery;
    }

    public static TextView setTitleView(AlbumActivity activity, TextView titleView)
    {
        activity.titleView = titleView;
        return titleView;
    }

    public static String[] setPaths(AlbumActivity activity, String[] paths)
    {
        activity.paths = paths;
        return paths;
    }

    public static float getTouchY(AlbumActivity activity)
    {
        return activity.touchY;
    }

    public static float setTouchY(AlbumActivity activity, float touchY)
    {
        activity.touchY = touchY;
        return touchY;
    }

    public static String[] getPaths(AlbumActivity activity)
    {
        return activity.paths;
    }

    public static TextView getTitleView(AlbumActivity activity)
    {
        return activity.titleView;
    }

    public static Gallery getGallery(AlbumActivity activity)
    {
        return activity.gallery;
    }

    public static AlbumAdapter getAdapter(AlbumActivity activity)
    {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Any exception while building the page, including one from the AlbumView constructor,
        // finishes the activity instead of leaving an empty screen.
        try
        {
            super.onCreate(savedInstanceState);

            contentLayout.removeAllViews();

            contentLayout.addView(new AlbumView(this, this));
            // Touch events dispatched by the content layout go to the page's touch callback.
            contentLayout.setOndispatchTouchEvent(new ActivityTouchCallback(this));
        }
        catch (Exception e)
        {
            finish();
        }
    }
}
