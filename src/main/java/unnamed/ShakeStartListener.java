package unnamed;

import cn.ralrotra.client163177.view.CShakeView;

/**
 * Starts the shake view's controller when the refresh callback fires.
 */
public final class ShakeStartListener implements ShakeCallback
{
	private CShakeView shakeView;
	
	public ShakeStartListener(CShakeView sv)
	{
		shakeView = sv;
	}

	@Override
	public final void onTrigger()
	{
		CShakeView.getController(shakeView).start();
	}
}
