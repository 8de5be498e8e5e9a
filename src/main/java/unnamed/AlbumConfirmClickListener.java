/*
 * Closes the album picker and returns the selected pictures to the caller under the "SelectedPics"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.view.WeShopAlbumView;

public final class AlbumConfirmClickListener implements View.OnClickListener {
	private WeShopAlbumView albumView;
	
	public AlbumConfirmClickListener(WeShopAlbumView wsav) {
		this.albumView = wsav;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		// Cancel also sends 50000, so the presence of this extra is the only difference between
		// the two results.
		i.putParcelableArrayListExtra("SelectedPics", WeShopAlbumView.getSelectedPics(this.albumView));
		WeShopAlbumView.getActivity(this.albumView).setResult(50000, i);
		WeShopAlbumView.getActivity(this.albumView).finish();
	}
}
