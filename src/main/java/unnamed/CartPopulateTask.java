/*
 * Turns the stored cart response into list content. An empty cart shows the empty view and hides
 * the list, the footer and the footer shadow. Otherwise the groups are flattened into one item
 * list, the total is reset to 0.00, and a new adapter over that list is set on the list view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopCartView;

import java.util.ArrayList;

public final class CartPopulateTask implements Runnable {
	private WeShopCartView cartView;
	
	public CartPopulateTask(WeShopCartView wscv) {
		this.cartView = wscv;
	}
	
	@Override
	public final void run() {
		// Null groups count as empty whatever the status; an empty group list counts as empty only
		// when the status is success.
		if ((WeShopCartView.getCartResponse(this.cartView).groups == null) || ((WeShopCartView.getCartResponse(this.cartView).status.success) && (WeShopCartView.getCartResponse(this.cartView).groups.size() == 0))) {
			this.cartView.findViewById(R.id.weshop_cart_empty).setVisibility(View.VISIBLE);
			this.cartView.findViewById(R.id.weshop_cart_listview).setVisibility(View.GONE);
			this.cartView.findViewById(R.id.weshop_cart_footer).setVisibility(View.GONE);
			this.cartView.findViewById(R.id.weshop_cart_footer_shadow).setVisibility(View.GONE);
		} else {
			ArrayList<CartGroup> groups = WeShopCartView.getCartResponse(this.cartView).groups;
			// A fresh list is made on each run so a repeated populate does not append to old rows.
			WeShopCartView.setCartItems(this.cartView, new ArrayList());
			// flatten the groups: a header row per group, then its items
			for (int i = 0; i < groups.size(); i++) {
				// The header row is a CartItem carrying only the shop's id, name and icon. For
				// example, two groups with 2 and 1 items give 5 rows: header, item, item, header,
				// item.
				CartItem item = new CartItem();
				item.shopId = groups.get(i).shopId;
				item.name = groups.get(i).shopName;
				item.icon = groups.get(i).shopIcon;
				WeShopCartView.getCartItems(this.cartView).add(item);
				for (int j = 0; j < groups.get(i).items.size(); j++) {
					// Group items are added by reference, so later changes to a row also change
					// the response's item.
					WeShopCartView.getCartItems(this.cartView).add((CartItem) groups.get(i).items.get(j));
				}
			}
			WeShopCartView.getTotalText(this.cartView).setText("0.00");
			WeShopCartView.setListAdapter(new CartListAdapter(this.cartView, WeShopCartView.getActivity(this.cartView), WeShopCartView.getCartItems(this.cartView)));
			WeShopCartView.getListView(this.cartView).setAdapter(WeShopCartView.getListAdapter());
		}
	}
}
