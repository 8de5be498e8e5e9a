/*
 * Fills an item page from a detail result, downloads the item picture on a worker thread and posts
 * it into the image view, and makes the activity's bar action add the item to favourites on
 * another thread, showing the server's reply as a toast. Labels come from string resources with
 * the price and shop name filled in.
 */
package cn.ralrotra.client163177.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.component.LayoutImageView;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.ApiStatusResponse;
import unnamed.BitmapDownloader;
import unnamed.ItemDetailResult;

/**
 * A shop item's page: picture, title, price, shop and description, the shop's other items as a
 * strip (each opens its own page), and the bar's action keeps the item among the favourites.
 */
public class WeShopDetailPageView extends ScrollView {
    public WeShopDetailPageView(Context context) {
        super(context);
        inflate(context, R.layout.ws_detail, this);
    }

    public void bindItem(final BaseActivity activity, ActionItem item, final ItemDetailResult result) {
        ((TextView) findViewById(R.id.ws_detail_title)).setText(result.title);
        ((TextView) findViewById(R.id.ws_detail_price)).setText(activity.getString(R.string.ws_price, result.price));
        ((TextView) findViewById(R.id.ws_detail_shop)).setText(activity.getString(R.string.ws_shop, result.shopName));
        ((TextView) findViewById(R.id.ws_detail_description)).setText(result.description);
        // The activity's title bar also shows the item title.
        activity.titleText.setText(result.title);
        ((LayoutImageView) findViewById(R.id.ws_detail_related)).setImageResource(activity, result.related);
        final ImageView image = (ImageView) findViewById(R.id.ws_detail_image);
        final String url = AlertUtil.getImageUrl(activity, result.imageUrl, 0, 0);
        new Thread() {
            public void run() {
                try {
                    // An empty URL gives a null bitmap, which clears the image view.
                    final Bitmap bitmap = url.equals("") ? null : BitmapDownloader.downloadBitmap(activity, url);
                    // Posting to the view puts the bitmap on the main thread.
                    image.post(new Runnable() {
                        public void run() {
                            image.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // A failed download is only logged; the image stays as it was.
                    AlertUtil.log("item image: " + e);
                }
            }
        }.start();
        activity.setActionHandler(new BaseActivity.ActionHandler() {
            public void execute() {
                // Each press starts its own thread for the request.
                new Thread() {
                    public void run() {
                        String message;
                        try {
                            ApiStatusResponse status = AlertUtil.addFavorite(activity, result.itemId);
                            message = status.message;
                        } catch (Exception e) {
                            // Any failure shows the generic load-failed text instead of a server
                            // message.
                            message = activity.getString(R.string.message_load_failed);
                        }
                        // Copied into a final local because message is assigned on two paths and
                        // the runnable can only capture a final value.
                        final String shown = message;
                        activity.handler.post(new Runnable() {
                            public void run() {
                                Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }.start();
            }
        }, R.string.ws_fav);
    }
}
