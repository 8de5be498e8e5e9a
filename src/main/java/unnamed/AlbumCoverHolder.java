/*
 * Holds the cover image and title views of one album entry; the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.view.WeShopAlbumCoverView;

public final class AlbumCoverHolder {
	ImageView coverImage;
	TextView coverTitle;
	
	AlbumCoverHolder(WeShopAlbumCoverView inner) {}
}
