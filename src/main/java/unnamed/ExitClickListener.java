/*
 * Positive-button handler of the exit confirmation dialog that HtmlTouchListener shows: it sets
 * the HTML-mode activity's result to RESULT_OK, calls the application's exit method, and then ends
 * the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client163177.MyApplication;

final class ExitClickListener implements DialogInterface.OnClickListener
{
	private HtmlTouchListener touchListener;
	
	ExitClickListener(HtmlTouchListener touchListener)
	{
		this.touchListener = touchListener;
	}
	
	public final void onClick(DialogInterface dialog, int whichButton)
	{
		touchListener.holder.holder.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exit();
		// This call ends the process, so any work has to be done in the two calls above it.
		System.exit(0);
	}
}
