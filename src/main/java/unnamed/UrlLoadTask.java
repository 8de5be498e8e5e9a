/*
 * Posted by SplashAdTask once the splash latch opens. On the UI thread it loads the start page
 * with the launching intent's "url" extra, which is null when that extra is absent.
 */
package unnamed;

import cn.ralrotra.client163177.PhoneGap;

final class UrlLoadTask implements Runnable {

    private SplashAdTask task;

    UrlLoadTask(SplashAdTask t) {
        this.task = t;
    }

    public final void run() {
        String url = task.phoneGap.getIntent().getStringExtra("url");
        PhoneGap.loadStartUrl(task.phoneGap, url);
    }
}
