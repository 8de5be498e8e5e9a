/*
 * A LinearLayout that inflates module_list into itself and exposes its MyListView so the owner can
 * attach an adapter.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.component.ModulePageLayout;
import cn.ralrotra.client163177.component.MyListView;

/**
 * ListView的Modul布局
 */
public final class ModuleRowListLayout extends LinearLayout {

	/**
	 * Public so that callers set the adapter and listeners on it directly.
	 */
	public MyListView listView;
	
	public ModuleRowListLayout(ModulePageLayout modulePageLayout, Context context) {
		super(context);
		inflate(context, R.layout.module_list, this);
		this.listView = (MyListView) findViewById(R.id.module_list_listview);
	}

}
