/*
 * Tap handler for the prize result's detail button. It performs the first action of the shake
 * view's current item through the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.CShakeView;

final class ShakeTitleClickListener implements View.OnClickListener
{
	private ShakeResultUiRunnable owner;
	
	ShakeTitleClickListener(ShakeResultUiRunnable sr)
	{
		owner = sr;
	}

	@Override
	public final void onClick(View v)
	{
		ItemActionHelper.performAction(CShakeView.getActivity(owner.shakeView), (ActionItem) CShakeView.getCurrentItem(owner.shakeView).actions.get(0), null);
	}
}
