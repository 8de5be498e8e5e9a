/*
 * AsyncTask that moves the activity by a total distance in steps. params[0] is the distance and
 * params[1] is the signed step, which must be nonzero. The moving flag is set before the task runs
 * and cleared afterwards, and the task publishes one move per step about 16 ms apart. Each move is
 * a full step, except the last, which covers only what is left.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client163177.BaseActivity;

public final class ProgressTask extends AsyncTask<Integer, Integer, Void>
{
	private BaseActivity activity;
	
	public ProgressTask(final BaseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected final Void doInBackground(Integer... params)
	{
		// 按步长把总距离分成若干步，不足一步的余数也算一步
		final int times = (int) (params[0] / Math.abs(params[1]) + (params[0] % Math.abs(params[1]) != 0 ? 1 : 0));
		// About a frame between steps, so that the move is seen
		for (int i = 0; i < times; i++) {
			publishProgress(params[0], params[1], i + 1);
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				// An interrupt ends the loop early, so fewer than times moves may be published,
				// while onPostExecute still clears the moving flag.
				break;
			}
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Void result)
	{
		BaseActivity.setMoving(this.activity, false);
		super.onPostExecute(result);
	}
	
	@Override
	protected final void onProgressUpdate(final Integer... values)
	{
		// 剩余距离不足一步时只移动剩余部分，方向与步长符号一致
		final int temp = values[0] - Math.abs(values[1]) * values[2];
		// With a distance of 50 and a step of -20, steps 1 and 2 give temp 30 and 10 and move -20
		// each; step 3 gives temp -10 and moves -(20 - 10) = -10, for -50 in total.
		BaseActivity.moveBy(this.activity, values[1] < 0 ? ((temp > 0) ? values[1] : -(Math.abs(values[1]) - Math.abs(temp)))
		        : ((temp > 0) ? values[1] : (Math.abs(values[1]) - Math.abs(temp))));
	}
	
	@Override
	protected final void onPreExecute()
	{
		BaseActivity.setMoving(this.activity, true);
		// setThreadPriority with no thread id applies to the calling thread, which in onPreExecute
		// is the UI thread.
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
}
