/*
 * Tap handler for the type 19 shake result. It performs the first action of the shake view's
 * current item through the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.CShakeView;

final class ShakeDetailClickListener implements View.OnClickListener
{
	private ShakeResultUiRunnable owner;
	
	ShakeDetailClickListener(ShakeResultUiRunnable sr)
	{
		owner = sr;
	}

	@Override
	public final void onClick(View arg0)
	{
		ItemActionHelper.performAction(CShakeView.getActivity(owner.shakeView), (ActionItem) CShakeView.getCurrentItem(owner.shakeView).actions.get(0), null);
	}
}
