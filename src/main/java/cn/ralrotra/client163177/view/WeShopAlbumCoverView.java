package cn.ralrotra.client163177.view;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.AlbumGroupHolder;
import unnamed.AlbumItem;

/** The device's photo albums, read from its media store; a tap on one opens its photos. */
public class WeShopAlbumCoverView extends LinearLayout {
    private ArrayList selectedPics;

    public WeShopAlbumCoverView(BaseActivity context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.weshop_album_cover, this);
    }

    /** Shows the albums; the selection (ending with its closing entry) goes along into each album. */
    public void bind(BaseActivity activity, ArrayList selectedPics) {
        this.selectedPics = selectedPics;
        activity.setHeaderTitle(activity.getString(R.string.weshopalbum_title), null);
        ((ListView) findViewById(R.id.weshopalbum_list)).setAdapter(new AlbumGroupHolder(activity, loadAlbums(activity), this));
    }

    /** The albums in the order of their newest photo, each with that photo as its cover. */
    private static ArrayList loadAlbums(BaseActivity activity) {
        LinkedHashMap buckets = new LinkedHashMap();
        Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (c != null && c.moveToNext()) {
            AlbumItem album = (AlbumItem) buckets.get(c.getString(1));
            if (album == null) {
                album = new AlbumItem();
                album.id = c.getString(1);
                album.name = c.getString(2);
                album.coverId = c.getInt(0);
                buckets.put(album.id, album);
            }
            album.count++;
        }
        if (c != null) {
            c.close();
        }
        return new ArrayList(buckets.values());
    }

    public static ArrayList getSelectedPics(WeShopAlbumCoverView view) {
        return view.selectedPics;
    }
}
