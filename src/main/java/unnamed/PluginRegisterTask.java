/*
 * Posted to the UI thread by SplashAdTask. It creates the PhoneGap activity's app view, then
 * registers the PhoneGapZhuiPlugin service on that view's plugin manager, so initAppView has to
 * run first.
 */
package unnamed;

import cn.ralrotra.client163177.PhoneGap;

final class PluginRegisterTask implements Runnable {

    private SplashAdTask task;

    PluginRegisterTask(SplashAdTask t) {
        this.task = t;
    }

    public final void run() {
        PhoneGap.initAppView(task.phoneGap);
        PhoneGap.getAppView(task.phoneGap).pluginManager.addService("PhoneGapZhuiPlugin",
                "cn.ralrotra.client163177.PhoneGapZhuiPlugin");
    }
}
