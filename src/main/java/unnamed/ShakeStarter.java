/*
 * Starts the shake detector that the static CShakeView.getDetector returns for the view held here.
 */
package unnamed;

import cn.ralrotra.client163177.view.CShakeView;

public class ShakeStarter
{
	public final CShakeView view;
	
	public ShakeStarter(CShakeView view)
	{
		super();
		this.view = view;
	}
	
	public void start()
	{
		CShakeView.getDetector(view).start();
	}
}
