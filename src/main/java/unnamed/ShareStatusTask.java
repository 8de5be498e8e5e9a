/*
 * Shows the status message of the share response held by the listener's ShareActivity, through
 * ShareActivity.showMessage.
 */
package unnamed;

import cn.ralrotra.client163177.ShareActivity;

final class ShareStatusTask implements Runnable {

    private ShareTask task;

    ShareStatusTask(ShareTask t) {
        this.task = t;
    }

    public final void run() {
        ShareActivity.showMessage(task.listener.activity, task.listener.activity,
                ShareActivity.getShareResponse(task.listener.activity).status.message);
    }
}
