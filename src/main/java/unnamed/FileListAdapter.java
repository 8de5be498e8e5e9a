/*
 * Shows each path of the list as a plain text row. The first entry is labelled ".." whatever its
 * path, and folders get a trailing slash.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client163177.FileListActivity;

/** The rows of the file list: first ".." (the folder's parent), then its folders (ending in "/") and files. */
public final class FileListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList paths;

    public FileListAdapter(FileListActivity activity, Context context, ArrayList paths) {
        this.context = context;
        this.paths = paths;
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int position) {
        return paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; anything else gets a fresh one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(24, 24, 24, 24);
        File file = new File((String) paths.get(position));
        // For example, "/sdcard/DCIM" at position 3 shows "DCIM/" when it is a folder, while
        // position 0 always shows "..". isDirectory reads the disk on each bind.
        row.setText(position == 0 ? ".." : file.getName() + (file.isDirectory() ? "/" : ""));
        return row;
    }
}
