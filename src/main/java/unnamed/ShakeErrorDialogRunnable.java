/*
 * Shows an alert on the shake view's activity with a fixed title and message and a single negative
 * button. That button's listener receives this runnable. Any failure to build or show the alert is
 * only printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client163177.view.CShakeView;

public final class ShakeErrorDialogRunnable implements Runnable
{
	private CShakeView shakeView;
	
	public ShakeErrorDialogRunnable(CShakeView sv)
	{
		shakeView = sv;
	}

	@Override
	public final void run()
	{
		try
		{
			new AlertDialog.Builder(CShakeView.getActivity(shakeView))
			.setIcon(2130837662)
			.setTitle(2131165224)
			.setMessage(2131165404)
			.setNegativeButton(2131165225, new ShakeErrorDismissListener(this))
			.show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
