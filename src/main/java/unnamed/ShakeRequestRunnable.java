/*
 * Fetches a shake result for the view's query and image size, after first marking the view as
 * loading. On a success status, the first result item becomes the current item and the view's UI
 * runnable is posted to its handler. A failed status or any exception calls showError.
 */
package unnamed;

import cn.ralrotra.client163177.view.CShakeView;

public final class ShakeRequestRunnable implements Runnable
{
	private CShakeView shakeView;
	
	public ShakeRequestRunnable(CShakeView view)
	{
		shakeView = view;
	}

	@Override
	public final void run()
	{
		try
		{
			CShakeView.setLoading(shakeView, true);
			
			CShakeView.setResult(shakeView, AlertUtil.loadShakeResult(CShakeView.getActivity(shakeView), CShakeView.getQuery(shakeView), "", 0, CShakeView.getImageSize(shakeView), false));
			
			if(CShakeView.getResult(shakeView).status.success)
			{
				// A successful result must hold at least one item, because index 0 is read without
				// a size check.
				CShakeView.setResultItem(shakeView, (ContentItem) CShakeView.getResult(shakeView).items.get(0));
				CShakeView.getHandler(shakeView).post(CShakeView.getUiRunnable(shakeView));
			}
			else
			{
				shakeView.showError();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			shakeView.showError();
		}

	}
}
