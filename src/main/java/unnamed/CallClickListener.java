/*
 * Click handler for the map card's phone button: it builds a tel: URI from the card's phone number
 * and opens the dialer with that number filled in.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client163177.MapCardActivity;

final class CallClickListener implements View.OnClickListener
{
	private MapCardRunnable runnable;
	
	CallClickListener(final MapCardRunnable runnable)
	{
		this.runnable = runnable;
	}
	
	public final void onClick(final View v)
	{
		// 转向拨号界面并填入电话号码
		final Uri callUri = Uri.parse("tel:" + MapCardActivity.getCardInfo(runnable.activity).phone);
		// ACTION_DIAL only fills in the dialer and leaves the call to the user, so it needs no
		// call permission.
		final Intent call = new Intent(Intent.ACTION_DIAL, callUri);
		runnable.activity.startActivity(call);
	}
}
