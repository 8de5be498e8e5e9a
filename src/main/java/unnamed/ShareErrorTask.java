/*
 * Posted to the share activity's handler when ShareTask throws. On the UI thread it shows the
 * exception's message through ShareActivity.showMessage.
 */
package unnamed;

import cn.ralrotra.client163177.ShareActivity;

final class ShareErrorTask implements Runnable {

    private ShareTask task;
    private Exception e;

    ShareErrorTask(ShareTask t, Exception ex) {
        this.task = t;
        this.e = ex;
    }

    public final void run() {
        ShareActivity.showMessage(task.listener.activity, task.listener.activity,
                e.getMessage());
    }
}
