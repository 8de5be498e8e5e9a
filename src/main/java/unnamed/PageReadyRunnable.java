/*
 * Shows the home module from the app config. It applies the module's background color, starts
 * BackgroundImageTask when a background image is set, then asks the module view to add the home
 * page. Only when addModulePage returns true does it reveal the content and bars, hide the
 * progress and reload views, and mark content loaded and loading finished.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.main;

public final class PageReadyRunnable implements Runnable {

    private main activity;

    public PageReadyRunnable(final main activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A color of 0 applies nothing, so fully transparent black cannot be set this way.
        if (main.getAppConfig(this.activity).homeModule.backgroundColor != 0) {
            main.getContentLayout(this.activity).setBackgroundColor(
                    main.getAppConfig(this.activity).homeModule.backgroundColor);
        }
        if (main.getAppConfig(this.activity).homeModule.backgroundImage != null
                && !main.getAppConfig(this.activity).homeModule.backgroundImage
                .equals(""))
            new BackgroundImageTask(this.activity,
                    main.getContentLayout(this.activity),
                    main.getAppConfig(this.activity).homeModule.backgroundImage)
                    .execute();

        AlertUtil.log("addModulePage          1");
        // On false, the progress view stays visible and the loading flag stays set.
        if (main.getModuleView(this.activity).addModulePage(
                main.getAppConfig(this.activity).homeModule, null)) {
            main.getContentLayout(this.activity).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.progressBarLayout)
                    .setVisibility(View.GONE);
            this.activity.findViewById(
                    R.id.reload_view).setVisibility(
                    View.GONE);
            this.activity.findViewById(R.id.nav_bar)
                    .setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.cr_bar)
                    .setVisibility(View.VISIBLE);
            main.setContentLoaded(true);
            main.setLoading(this.activity,
                    false);
        }
    }
}
