package unnamed;

import java.io.File;
import java.util.Arrays;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.FileListActivity;

/**
 * Lists the folders and files of the device's storage, from the folder named by the "Path" extra (else
 * the storage's root): a folder opens, ".." goes up, and a file is returned as the result's data (its
 * file Uri) and "Path", so that it answers the app's file choosers (ACTION_GET_CONTENT).
 */
public final class FileListView extends RelativeLayout implements AdapterView.OnItemClickListener {
    private final FileListActivity activity;

    public FileListView(FileListActivity activity, Context context) {
        super(context);
        this.activity = activity;
        activity.listView = new ListView(context);
        activity.listView.setOnItemClickListener(this);
        addView(activity.listView, new LayoutParams(-1, -1));
        String start = activity.getIntent().getStringExtra("Path");
        show(start != null ? new File(start) : Environment.getExternalStorageDirectory());
    }

    private void show(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
        }
        FileListActivity.populateList(activity, folder.getPath(), files);
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String path = (String) FileListActivity.getPathList(activity).get(position);
        File file = new File(path);
        if (position == 0) {
            if (file.getParentFile() != null) {
                show(file.getParentFile());
            }
        } else if (file.isDirectory()) {
            show(file);
        } else {
            activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)).putExtra("Path", path));
            activity.finish();
        }
    }
}
