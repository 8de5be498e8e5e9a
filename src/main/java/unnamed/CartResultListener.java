/*
 * Reloads the cart after the user comes back from other screens. Request 60123 reloads only when
 * it ended with result 10009. Request 60234 reloads only when the cart view's reload flag is set;
 * it clears the flag first and resets the checkout button image.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopCartView;

public final class CartResultListener implements ActivityResultCallback {
	private WeShopCartView cartView;
	
	public CartResultListener(WeShopCartView wscv) {
		this.cartView = wscv;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 60123) && (resultCode == 10009)) {
			WeShopCartView.reloadCart(this.cartView);
		}
		if ((requestCode == 60234) && (WeShopCartView.needsReload(this.cartView))) {
			// The flag is cleared before reloading so one pending change causes only one reload.
			WeShopCartView.setNeedsReload(this.cartView, false);
			WeShopCartView.reloadCart(this.cartView);
			WeShopCartView.getCheckoutButton(this.cartView).setImageDrawable(WeShopCartView.getActivity(this.cartView).getResources().getDrawable(R.drawable.empty_shopping_cart_checkout));
		}
	}
}
