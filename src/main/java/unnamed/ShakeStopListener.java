package unnamed;

import cn.ralrotra.client163177.view.CShakeView;

/**
 * Stops the shake view's detector when the shake callback fires.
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
		CShakeView.getDetector(shakeView).stop();
	}
}
