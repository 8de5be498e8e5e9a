package unnamed;

import cn.ralrotra.client163177.ShareActivity;

final class ShareSuccessTask implements Runnable {

    private ShareTask task;

    ShareSuccessTask(ShareTask t) {
        this.task = t;
    }

    public final void run() {
        ShareActivity.showMessage(task.listener.activity, task.listener.activity,
                ShareActivity.getShareResponse(task.listener.activity).status.message);
    }
}
