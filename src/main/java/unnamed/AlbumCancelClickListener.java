/*
 * Closes the album picker without returning a selection: the result intent carries no extras,
 * while the confirm listener attaches the chosen pictures.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.view.WeShopAlbumView;

public final class AlbumCancelClickListener implements View.OnClickListener {
	private WeShopAlbumView albumView;
	
	public AlbumCancelClickListener(WeShopAlbumView wsav) {
		this.albumView = wsav;
	}
	
	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		WeShopAlbumView.getActivity(this.albumView).setResult(50000, i);
		WeShopAlbumView.getActivity(this.albumView).finish();
	}
}
