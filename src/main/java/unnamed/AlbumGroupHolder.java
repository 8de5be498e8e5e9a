/*
 * Binds a list of AlbumItem entries to rows of a list view. Each row shows the album's name with
 * its photo count and its cover image. Each row also gets a click listener that carries this
 * adapter and the row's position.
 */
package unnamed;

import java.util.ArrayList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopAlbumCoverView;

/** The device's albums as rows of the cover list: cover photo, name and size; a tap opens the album. */
public final class AlbumGroupHolder extends BaseAdapter {
    final BaseActivity activity;
    final ArrayList albums;
    final WeShopAlbumCoverView coverView;

    public AlbumGroupHolder(BaseActivity activity, ArrayList albums, WeShopAlbumCoverView coverView) {
        this.activity = activity;
        this.albums = albums;
        this.coverView = coverView;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list order rather than the album.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumCoverHolder holder;
        // A recycled row with no tag is treated like a missing row and inflated afresh. The holder
        // keeps the looked-up views, so a reused row skips findViewById.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.weshop_album_cover_item, null);
            holder = new AlbumCoverHolder(coverView);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.weshopalbum_cover_image);
            holder.coverTitle = (TextView) convertView.findViewById(R.id.weshopalbum_cover_title);
            convertView.setTag(holder);
        } else {
            holder = (AlbumCoverHolder) convertView.getTag();
        }
        AlbumItem album = (AlbumItem) albums.get(position);
        // An album named Camera with 12 photos reads "Camera (12)".
        holder.coverTitle.setText(album.name + " (" + album.count + ")");
        // The cover's media id is handed to the loader as a string, so 345 becomes "345".
        activity.imageLoader.loadImage(activity, album.coverId + "", holder.coverImage, null, 0, 0, null, 5);
        // A new listener is set on every bind. Without it, a reused row would keep the position of
        // the album it showed before.
        convertView.setOnClickListener(new AlbumItemClickListener(this, position));
        return convertView;
    }
}
