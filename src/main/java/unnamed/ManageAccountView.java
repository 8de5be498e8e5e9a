/*
 * Builds the account management screen by inflating a layout resource, storing its ListView in the
 * activity's listView field, filling the list with four string labels through a simple
 * ArrayAdapter, attaching a ManageAccountItemListener, and setting the header title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.ManageAccountActivity;
import cn.ralrotra.client163177.R;

public final class ManageAccountView extends RelativeLayout
{
	final ManageAccountActivity activity;
	
	public ManageAccountView(final ManageAccountActivity activity, final Context context)
	{
		super(context);
		this.activity = activity;
		
		inflate(context, 2130903137, this);
		activity.listView = (ListView) findViewById(R.id.listview_setting_list);
		activity.listView.setDividerHeight(1);
		// The order of this array defines the row positions that ManageAccountItemListener
		// switches on, from 0 to 3.
		activity.listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {
		        activity.getString(2131165346), activity.getString(2131165249),
		        activity.getString(2131165348), activity.getString(2131165349) }));
		activity.listView.setOnItemClickListener(new ManageAccountItemListener(this, activity));
		
		activity.setHeaderTitle(getResources().getString(2131165280), null);
	}
}
