package unnamed;

import cn.ralrotra.client163177.view.CShakeView;

/**
 * Starts the shake view's detector when the refresh callback fires.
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
		CShakeView.getDetector(shakeView).start();
	}
}
