/*
 * Shows one album's photos in a grid led by a camera cell, with the current selection in a second
 * grid below. bind reads the album from the media store, marks the photos the shared selection
 * list already holds, then wires the adapters, the count label and the back, cancel and confirm
 * buttons. Listeners and adapters receive this view and read or change its state through the
 * static accessors, so the selection, count, animations and camera path are shared between them.
 */
package cn.ralrotra.client163177.view;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.AlbumCancelClickListener;
import unnamed.AlbumConfirmClickListener;
import unnamed.AlbumCoverClickListener;
import unnamed.AlbumItem;
import unnamed.CameraResultListener;
import unnamed.DialogUtil;
import unnamed.PhotoGridAdapter;
import unnamed.SelectedPic;
import unnamed.SelectedPicAdapter;

/**
 * The photos of one album, a camera cell first: a tap picks or drops a photo (nine at most), the strip
 * below shows the picks (a tap there drops one), OK returns them and Cancel returns none.
 */
public class WeShopAlbumView extends LinearLayout {
    private BaseActivity activity;
    private AlbumItem album;
    private String albumId;
    /**
     * Selection list handed in from the album covers; one of its entries is not a photo, which is
     * why the count is its size minus one.
     */
    private ArrayList selectedPics;
    private int selectedCount;
    /**
     * Stored and read only through setCameraPath and getCameraPath.
     */
    private String cameraPath;
    private TextView countText;
    private View limitView;
    private Animation limitAnimation;
    private Animation selectAnimation;
    private DialogUtil progressDialog;
    private Handler uiHandler;
    private PhotoGridAdapter photoAdapter;
    private SelectedPicAdapter selectedAdapter;

    public WeShopAlbumView(BaseActivity context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.weshop_album, this);
    }

    public void bind(BaseActivity activity, AlbumItem item, ArrayList selectedPics) {
        this.activity = activity;
        this.albumId = item.id;
        this.selectedPics = selectedPics;
        this.uiHandler = new Handler(activity.getMainLooper());
        this.progressDialog = DialogUtil.create(activity);
        // The album is loaded and synced before the adapters exist, so syncSelection skips the
        // grid refresh and the grid starts with the right marks.
        this.album = loadAlbum(this, albumId);
        syncSelection(this, album, selectedPics);
        activity.setHeaderTitle(item.name, null);
        // The activity's result callback now goes to this view's camera listener, replacing any
        // earlier one.
        activity.resultCallback = new CameraResultListener(this);
        countText = (TextView) findViewById(R.id.weshopalbum_count);
        limitView = findViewById(R.id.weshopalbum_limit);
        // A sideways shake of 12 pixels: 60 ms each way, repeated 5 times in reverse, so six runs
        // or 360 ms in all.
        limitAnimation = new TranslateAnimation(0, 12, 0, 0);
        limitAnimation.setDuration(60);
        limitAnimation.setRepeatCount(5);
        limitAnimation.setRepeatMode(Animation.REVERSE);
        // Grows from half size to full about the view's centre in 150 ms.
        selectAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        selectAnimation.setDuration(150);
        // Example: a list of 4 entries shows "3/9".
        selectedCount = selectedPics.size() - 1;
        countText.setText(selectedCount + "/9");
        photoAdapter = new PhotoGridAdapter(this);
        selectedAdapter = new SelectedPicAdapter(this);
        ((GridView) findViewById(R.id.weshopalbum_grid)).setAdapter(photoAdapter);
        ((GridView) findViewById(R.id.weshopalbum_selected)).setAdapter(selectedAdapter);
        findViewById(R.id.weshopalbum_back).setOnClickListener(new AlbumCoverClickListener(this));
        findViewById(R.id.weshopalbum_cancel).setOnClickListener(new AlbumCancelClickListener(this));
        findViewById(R.id.weshopalbum_confirm).setOnClickListener(new AlbumConfirmClickListener(this));
    }

    /** The album's photos, newest first, after the camera cell (id 0); none selected yet. */
    public static AlbumItem loadAlbum(WeShopAlbumView view, String albumId) {
        AlbumItem item = new AlbumItem();
        item.id = albumId;
        // Index 0 is the camera cell, with id 0 and unselected; the selected list is kept the same
        // length as the id list.
        item.photoIds.add(0);
        item.selected.add(false);
        // Only photos of this bucket, newest first.
        Cursor c = view.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{albumId},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (c != null && c.moveToNext()) {
            item.photoIds.add(c.getInt(0));
            item.selected.add(false);
            // Every row carries the same bucket name, so the last one set is kept; an empty album
            // leaves the name at its default.
            item.name = c.getString(1);
        }
        if (c != null) {
            c.close();
        }
        // The camera cell is not counted: 12 photos give 13 ids and a count of 12.
        item.count = item.photoIds.size() - 1;
        return item;
    }

    /** Marks the album's photos that the selection holds, and refreshes the grid. */
    public static void syncSelection(WeShopAlbumView view, AlbumItem album, ArrayList selectedPics) {
        // Starts at 1 to skip the camera cell, which keeps its false mark.
        for (int i = 1; i < album.photoIds.size(); i++) {
            boolean picked = false;
            for (int j = 0; j < selectedPics.size(); j++) {
                SelectedPic pic = (SelectedPic) selectedPics.get(j);
                // Only type-1 entries match, by comparing the photo id as text, e.g. 57 with "57";
                // one match is enough to mark the photo.
                picked |= pic.type == 1 && pic.id.equals(album.photoIds.get(i) + "");
            }
            album.selected.set(i, picked);
        }
        // Null while bind is still running, before the grid has its adapter.
        if (view.photoAdapter != null) {
            view.photoAdapter.notifyDataSetChanged();
        }
    }

    /** All of a stream, read with a first buffer of the given size. */
    public static byte[] readStream(WeShopAlbumView view, InputStream in, int size) throws Exception {
        // The first capacity is capped at 1 MiB (1 << 20 bytes) whatever size is given; the buffer
        // still grows past it as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 1 << 20));
        byte[] buf = new byte[8192];
        // Reads 8 KB chunks until read returns -1 at the end of the stream, or 0.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        // The stream is closed here, so callers must not read from it afterwards.
        in.close();
        return out.toByteArray();
    }

    public static BaseActivity getActivity(WeShopAlbumView view) {
        return view.activity;
    }

    public static AlbumItem getAlbum(WeShopAlbumView view) {
        return view.album;
    }

    public static void setAlbum(WeShopAlbumView view, AlbumItem album) {
        view.album = album;
    }

    public static String getAlbumId(WeShopAlbumView view) {
        return view.albumId;
    }

    public static ArrayList getSelectedPics(WeShopAlbumView view) {
        return view.selectedPics;
    }

    public static void setSelectedCount(WeShopAlbumView view, int count) {
        view.selectedCount = count;
    }

    public static TextView getCountText(WeShopAlbumView view) {
        return view.countText;
    }

    public static View getLimitView(WeShopAlbumView view) {
        return view.limitView;
    }

    public static Animation getLimitAnimation(WeShopAlbumView view) {
        return view.limitAnimation;
    }

    public static Animation getSelectAnimation(WeShopAlbumView view) {
        return view.selectAnimation;
    }

    public static String getCameraPath(WeShopAlbumView view) {
        return view.cameraPath;
    }

    public static void setCameraPath(WeShopAlbumView view, String path) {
        view.cameraPath = path;
    }

    public static DialogUtil getProgressDialog(WeShopAlbumView view) {
        return view.progressDialog;
    }

    public static Handler getUiHandler(WeShopAlbumView view) {
        return view.uiHandler;
    }

    public static PhotoGridAdapter getPhotoAdapter(WeShopAlbumView view) {
        return view.photoAdapter;
    }

    public static SelectedPicAdapter getSelectedAdapter(WeShopAlbumView view) {
        return view.selectedAdapter;
    }
}
