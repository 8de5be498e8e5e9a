/*
 * Hands a newly created Menu to a ContentShowView, stores it in the view's mMenu field, and asks
 * the view to rebuild the menu.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client163177.view.ContentShowView;

/**
 * 内容页菜单帮助类
 * 
 */
public class ContentMenuHelper
{
	/** ContentShowView实例 */
	public final ContentShowView view;
	
	/**
	 * 菜单帮助类构造函数
	 * 
	 * @param view
	 *            ContentShowView实例
	 */
	public ContentMenuHelper(final ContentShowView view)
	{
		super();
		this.view = view;
	}
	
	/**
	 * 更新菜单
	 * 
	 * @param menu
	 *            新菜单
	 */
	public void updateMenu(final Menu menu)
	{
		view.mMenu = menu;
		// The flag passed to reloadMenu is true only when OrgURL is non-empty. OrgURL must not be
		// null here, because equals is called on it.
		view.reloadMenu(!view.OrgURL.equals(""));
	}
}
