/*
 * Fills a horizontal row with up to nine 64dp square images, one per SourceItem, replacing
 * whatever the row held before. Every image with a non-empty id gets a click listener chosen by
 * its position. All these listeners share one Intent that targets BaseActivity and carries the
 * current activity's extras. Each image downloads on its own thread. The bitmap is then handed to
 * the view through post, so it is set on the UI thread.
 */
package cn.ralrotra.client163177.component;

import java.util.ArrayList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.BaseActivity;
import unnamed.AlertUtil;
import unnamed.BitmapDownloader;
import unnamed.DensityUtil;
import unnamed.EighthSourceClickListener;
import unnamed.FifthSourceClickListener;
import unnamed.FirstSourceClickListener;
import unnamed.SingleSourceClickListener;
import unnamed.FourthSourceClickListener;
import unnamed.NinthSourceClickListener;
import unnamed.SecondSourceClickListener;
import unnamed.SeventhSourceClickListener;
import unnamed.SixthSourceClickListener;
import unnamed.SourceItem;
import unnamed.ThirdSourceClickListener;

/**
 * A strip of up to nine source images; tapping one opens the page again (a copy of the activity's
 * intent) for that source's id.
 */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context) {
        this(context, null);
    }

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setImageResource(final BaseActivity activity, ArrayList sources) {
        // Clearing first lets the method run again with a new list without stacking the old
        // images.
        removeAllViews();
        Intent intent = new Intent(activity, BaseActivity.class);
        // getExtras is null for an intent without extras, so copying is skipped in that case.
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        int size = DensityUtil.dipToPx(activity, 64);
        // Items past the ninth are ignored; an empty list leaves the row empty.
        for (int i = 0; i < sources.size() && i < 9; i++) {
            final ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = DensityUtil.dipToPx(activity, 4);
            addView(image, params);
            SourceItem source = (SourceItem) sources.get(i);
            image.setContentDescription(source.name);
            // A source with a null or empty id is shown but cannot be tapped.
            if (source.id != null && !source.id.equals("")) {
                image.setOnClickListener(listener(i, intent, sources, activity));
            }
            // The URL is requested for the 64dp pixel size; an empty result skips the download and
            // leaves the image blank.
            final String url = AlertUtil.getImageUrl(activity, source.imageUrl, size, size);
            if (!url.equals("")) {
                new Thread() {
                    public void run() {
                        try {
                            final Bitmap bitmap = BitmapDownloader.downloadBitmap(activity, url);
                            image.post(new Runnable() {
                                public void run() {
                                    image.setImageBitmap(bitmap);
                                }
                            });
                        } catch (Exception e) {
                            // A failed download is only logged; that image stays blank.
                            AlertUtil.log("image: " + e);
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Position 0 gets SingleSourceClickListener when the list has exactly one source; index 8 and
     * anything higher go to the default branch.
     */
    private View.OnClickListener listener(int i, Intent intent, ArrayList sources, BaseActivity activity) {
        switch (i) {
            case 0:
                return sources.size() == 1 ? new SingleSourceClickListener(this, intent, sources, activity)
                        : new FirstSourceClickListener(this, intent, sources, activity);
            case 1:
                return new SecondSourceClickListener(this, intent, sources, activity);
            case 2:
                return new ThirdSourceClickListener(this, intent, sources, activity);
            case 3:
                return new FourthSourceClickListener(this, intent, sources, activity);
            case 4:
                return new FifthSourceClickListener(this, intent, sources, activity);
            case 5:
                return new SixthSourceClickListener(this, intent, sources, activity);
            case 6:
                return new SeventhSourceClickListener(this, intent, sources, activity);
            case 7:
                return new EighthSourceClickListener(this, intent, sources, activity);
            default:
                return new NinthSourceClickListener(this, intent, sources, activity);
        }
    }
}
