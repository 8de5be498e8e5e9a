/*
 * Shows the card of a place on the map, built in code as a vertical column inside a ScrollView:
 * header text, a MapCardHeaderView, summary, address, phone, and a container for details. The
 * place comes from the "mapitem" extra. A background thread calls CommonUtils.loadContent with the
 * display size and then posts a MapCardRunnable through the main-looper handler. Renderer turns a
 * details answer into rows in a container. The static getters and setters give outside classes
 * access to the private views and card data.
 */
package cn.ralrotra.client163177;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.BitmapDownloader;
import unnamed.CommonUtils;
import unnamed.ContentItem;
import unnamed.DataNode;
import unnamed.MapCardHeaderView;
import unnamed.MapCardRunnable;

/** The card of a place on the map: its header, address and phone (a tap dials it), and the details the server gives. */
public class MapCardActivity extends Activity {
    /** Puts a card's details into its container. */
    public final Renderer renderer = new Renderer();
    public LinearLayout contentLayout;
    /**
     * Bound to the main looper, so the posts from the background threads update views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Taken from the intent and never checked for null; the code below reads its fields directly.
     */
    private ContentItem.Place cardInfo;
    private TextView headerTitle;
    private ImageView sourceImage;
    private TextView sourceNameView;
    private TextView titleView;
    private TextView categoryView;
    private TextView publishTimeView;
    private RelativeLayout phoneButton;
    private TextView summaryView;
    private TextView addressView;
    private TextView phoneView;
    private LinearLayout contentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        cardInfo = (ContentItem.Place) getIntent().getSerializableExtra("mapitem");
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        headerTitle = new TextView(this);
        contentLayout.addView(headerTitle);
        contentLayout.addView(new MapCardHeaderView(this, this));
        summaryView = new TextView(this);
        addressView = new TextView(this);
        phoneView = new TextView(this);
        contentContainer = new LinearLayout(this);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(summaryView);
        contentLayout.addView(addressView);
        contentLayout.addView(phoneView);
        contentLayout.addView(contentContainer);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(contentLayout);
        setContentView(scroll);
        // These three views are assigned only through the static setters below, so those setters
        // must have been called before this point; otherwise these calls fail.
        sourceNameView.setText(cardInfo.sourceName);
        categoryView.setText(cardInfo.category);
        publishTimeView.setText(cardInfo.publishTime);
        // The details are fetched off the UI thread first; the card then shows them from memory.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The full display size is passed as the layout size.
                CommonUtils.loadContent(MapCardActivity.this, cardInfo.contentUrl, getLayoutWidth(MapCardActivity.this),
                        getLayoutHeight(MapCardActivity.this));
                // Posted only after loadContent returns, so the runnable runs on the UI thread
                // once the load has finished.
                handler.post(new MapCardRunnable(MapCardActivity.this));
            }
        }).start();
    }

    /**
     * Only the text is set; the right-hand view argument has no effect on this card.
     */
    public void setHeaderTitle(String title, View right) {
        headerTitle.setText(title);
    }

    /** The header's picture: the place's image, fetched off the UI thread. */
    public static void loadImage(final MapCardActivity a) {
        // An empty URL skips the fetch and leaves the image as it is; imageUrl must not be null.
        if (a.cardInfo.imageUrl.equals("")) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = BitmapDownloader.downloadBitmap(a, unnamed.AlertUtil.getImageUrl(a,
                            a.cardInfo.imageUrl, 0, 0));
                    // The download runs on the worker thread; only setting the bitmap is posted to
                    // the UI thread.
                    a.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            a.sourceImage.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // A failed download is logged and the header image is left unchanged.
                    unnamed.AlertUtil.log("map card image: " + e);
                }
            }
        }).start();
    }

    public static ContentItem.Place getCardInfo(MapCardActivity a) {
        return a.cardInfo;
    }

    /**
     * Recomputed from the display metrics on every call rather than stored.
     */
    public static int getLayoutWidth(MapCardActivity a) {
        return a.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getLayoutHeight(MapCardActivity a) {
        return a.getResources().getDisplayMetrics().heightPixels;
    }

    public static LinearLayout getContentContainer(MapCardActivity a) {
        return a.contentContainer;
    }

    public static void setSourceImage(MapCardActivity a, ImageView v) {
        a.sourceImage = v;
    }

    public static void setSourceNameView(MapCardActivity a, TextView v) {
        a.sourceNameView = v;
    }

    public static void setTitleView(MapCardActivity a, TextView v) {
        a.titleView = v;
    }

    public static TextView getTitleView(MapCardActivity a) {
        return a.titleView;
    }

    public static void setCategoryView(MapCardActivity a, TextView v) {
        a.categoryView = v;
    }

    public static void setPublishTimeView(MapCardActivity a, TextView v) {
        a.publishTimeView = v;
    }

    public static void setPhoneButton(MapCardActivity a, RelativeLayout v) {
        a.phoneButton = v;
    }

    public static RelativeLayout getPhoneButton(MapCardActivity a) {
        return a.phoneButton;
    }

    public static TextView getSummaryView(MapCardActivity a) {
        return a.summaryView;
    }

    public static TextView getAddressView(MapCardActivity a) {
        return a.addressView;
    }

    public static TextView getPhoneView(MapCardActivity a) {
        return a.phoneView;
    }

    /** Shows the "Field" parts of a details answer as label and value; a failed or missing one says so. */
    public static final class Renderer {
        /**
         * The container is cleared first, so rendering again replaces the rows instead of adding
         * to them.
         */
        public void render(Context context, DataNode content, ViewGroup container, ViewGroup layout, int width,
                           int height, Object extra, int flags) {
            container.removeAllViews();
            // A null answer shows the load-failed string, and an answer whose Success is false
            // shows the server's Message. Either way, one text row is added and nothing more.
            if (content == null || !content.getChild("StatusInfo").getBoolean("Success")) {
                TextView error = new TextView(context);
                error.setText(content == null ? context.getString(R.string.message_load_failed)
                        : content.getChild("StatusInfo").getText("Message"));
                container.addView(error);
                return;
            }
            // Each Field becomes one row of the form "Label: Value"; an empty Fields list leaves
            // the container empty.
            ArrayList fields = content.getChild("Fields").getChildren("Field");
            for (int i = 0; i < fields.size(); i++) {
                DataNode field = (DataNode) fields.get(i);
                TextView row = new TextView(context);
                row.setText(field.getText("Label") + ": " + field.getText("Value"));
                container.addView(row);
            }
        }
    }
}
