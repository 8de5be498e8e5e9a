/*
 * Holds a WeShopMyOrderView and passes each MyOrder given to bind straight to that view's
 * bindOrder method.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMyOrderView;

public class OrderBinder
{
	public final WeShopMyOrderView view;
	
	public OrderBinder(WeShopMyOrderView view)
	{
		super();
		this.view = view;
	}
	
	public void bind(MyOrder result)
	{
		this.view.bindOrder(result);
	}
}
