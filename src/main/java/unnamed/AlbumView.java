/*
 * Builds the album screen. It inflates the album layout into itself, takes the picture paths from
 * the launching intent's "piclist" extra, and wires a gallery, its adapter and a selection
 * listener into the activity. Each part is stored on the activity, so later code reaches them
 * through the activity's static accessors.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.AlbumActivity;
import unnamed.R;

import java.util.ArrayList;

public final class AlbumView extends RelativeLayout {
	final AlbumActivity activity;
	
	public AlbumView(final AlbumActivity activity, final Context context) {
		super(context);
		this.activity=activity;
		inflate(context, R.layout.album, this);

		// Paths are stored first because both the title text and the adapter read them.
		final Intent intent = activity.getIntent();
		AlbumActivity.setPaths(activity, intent.getStringArrayExtra("piclist"));

		AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.album_gallery));
		AlbumActivity.setTitleView(activity, (TextView) findViewById(R.id.album_title_text));
		AlbumActivity.getTitleView(activity).setText(
				"1/" + AlbumActivity.getPaths(activity).length);

		AlbumActivity.setAdapter(activity, new AlbumAdapter(activity, activity,
				AlbumActivity.getPaths(activity)));

		AlbumActivity.getGallery(activity).setSpacing(-1);
		AlbumActivity.getGallery(activity).setAdapter(
				AlbumActivity.getAdapter(activity));

		AlbumActivity.getGallery(activity)
				.setOnItemSelectedListener(
						new AlbumSelectionListener(this, activity));

		activity.refresh((String) null, (ArrayList) null);
	}
	
	
}
