/*
 * Holder for an option row's title and type. OptionListAdapter uses the type as the item id and to
 * pick the click handler.
 */
package unnamed;

import cn.ralrotra.client163177.OptionListActivity;

// 列表项对象
public final class OptionItem{

	String title = "";//标题
	int type = 0;//标签标识
	
	// 构造函数
	public OptionItem (OptionListActivity activity,String title,int type)
	{
		this.title = title;
		this.type = type;
	}
}
