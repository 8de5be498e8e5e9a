package unnamed;

import cn.ralrotra.client163177.view.CShakeView;

/**
 * Stops the shake view's controller when the shake callback fires.
 */
public final class ShakeStopListener implements ShakeCallback
{
	private CShakeView shakeView;
	
	public ShakeStopListener(CShakeView sv)
	{
		shakeView = sv;
	}

	@Override
	public final void onTrigger()
	{
		CShakeView.getController(shakeView).stop();
	}
}
