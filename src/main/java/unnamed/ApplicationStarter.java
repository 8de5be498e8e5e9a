/*
 * Runnable that, when run, clears the application's starting flag by calling
 * MyApplication.setStarting with false on the instance it was built with.
 */
package unnamed;

import cn.ralrotra.client163177.MyApplication;

public final class ApplicationStarter implements Runnable
{
	private MyApplication application;
	
	public ApplicationStarter(final MyApplication application)
	{
		this.application = application;
	}
	
	public final void run()
	{
		MyApplication.setStarting(this.application, false);
	}
}
