package cn.ralrotra.client163177;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity
{
    private ArrayList pathList = null;
    public ListView listView;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        contentLayout.removeAllViews();
        contentLayout.addView(new FileListView(this, this));
    }
    public static ArrayList getPathList(FileListActivity  instance) {
    	return instance.pathList;
    }
    /**
     * Row 0 is currentPath itself; rows 1 to n are the paths of files in array order. Any
     * exception, including a null array, is shown as a toast with its message, and the folder
     * shown stays.
     */
    @SuppressWarnings("unchecked")
	public static void populateList(FileListActivity instance, String currentPath,
            File[] files)
    {
        try
        {

            ArrayList paths = new ArrayList();
            paths.add(currentPath);
            for (int i = 0; i < files.length; i++)
            {
                paths.add(files[i].getPath());
            }
            // titleText is inherited from BaseActivity.
            instance.titleText.setText(currentPath);
            instance.pathList = paths;

            instance.listView.setAdapter(new FileListAdapter(instance,instance, 
                   instance.pathList));

        }
        catch (Exception e)
        {
            Toast.makeText(instance, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
