/*
 * Drives the main WebView. When a page finishes, it shows the web content and bars, hides the
 * progress and reload views, marks content loaded and not loading, syncs cookies and runs
 * PageFinishedTask. Clicked links go through AlertUtil.handleLink. Action links run the indexed
 * action item. Action-group links run the group's first action, with a ChoiceDialog when the group
 * has several. Other links stay in the WebView only when marked so. Any SSL error cancels the
 * load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.main;

/**
 * A WebViewClient that intercepts URL loading to run the app's actions and
 * action groups.
 */
public final class MainWebViewClient extends WebViewClient {

    private main activity;

    public MainWebViewClient(final main activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(final WebView view, final String url,
                                    final Bitmap favicon) {
        AlertUtil.log("ZhuiDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onReceivedSslError(final WebView view,
                                         final SslErrorHandler handler, final SslError error) {
        // Cancelling means a page with any certificate error does not load, whatever the error is.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        AlertUtil.log("ZhuiDebug", "onPageFinished");
        super.onPageFinished(view, url);

        // Network images are allowed and loaded automatically from here on, after the page itself
        // has finished.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.progressBarLayout).setVisibility(
                View.GONE);
        this.activity.findViewById(R.id.reload_view)
                .setVisibility(View.GONE);

        this.activity.findViewById(R.id.nav_bar).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.cr_bar).setVisibility(View.VISIBLE);
        main.setContentLoaded(true);
        // Clearing the loading flag lets later load triggers, such as the location and retry
        // listeners, start a new load.
        main.setLoading(this.activity,
                false);
        CookieSyncManager.getInstance().sync();
        // A new PageFinishedTask starts for every finished page, including pages loaded inside the
        // WebView after link clicks.
        new PageFinishedTask(this.activity, url, 0).execute();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
                                                  final String url) {
        AlertUtil.log("ZhuiDebug",
                "shouldOverrideUrlLoading:" + url);
        // The returned LinkInfo's type picks the branch below. Its value holds an index or an ID
        // as decimal text.
        LinkInfo link = AlertUtil.handleLink(
                this.activity, url);
        if (link.type == LinkType.ACTION) {
            // value indexes actionItems. An index at or past the list size runs nothing, but the
            // link is still consumed by the final return true. Non-numeric text throws
            // NumberFormatException.
            if (main
                    .getAppConfig(this.activity).actionItems
                    .size() > Integer.parseInt(link.value)) {
                ActionItem ai = (ActionItem) main
                        .getAppConfig(this.activity).actionItems
                        .get(Integer.parseInt(link.value));
                ItemActionHelper.performAction(
                        this.activity, ai, null);
            }
        } else if (link.type == LinkType.ACTIONGROUP) {
            // For groups, value is matched against each group's id, not used as a list index. For
            // example, "7" runs the group whose id is 7.
            int agID = Integer.parseInt(link.value);
            boolean handled = false;
            for (int i = 0; i < main
                    .getAppConfig(this.activity).actionGroups
                    .size(); i++) {
                // The loop does not stop at a match, so if several groups share the ID, each one
                // runs.
                if (((ActionGroup) main
                        .getAppConfig(this.activity).actionGroups
                        .get(i)).id == agID) {
                    if (((ActionGroup) main
                            .getAppConfig(this.activity).actionGroups
                            .get(i)).actions.size() > 1) {
                        // The first action runs, and a ChoiceDialog built from the whole group is
                        // passed as its third argument.
                        ChoiceDialog choice = new ChoiceDialog(
                                true,
                                (ActionGroup) main
                                        .getAppConfig(this.activity).actionGroups
                                        .get(i), null);
                        ItemActionHelper
                                .performAction(this.activity,
                                        (ActionItem) ((ActionGroup) main
                                                .getAppConfig(this.activity).actionGroups
                                                .get(i)).actions
                                                .get(0),
                                        choice);
                        handled = true;
                    } else if (((ActionGroup) main
                            .getAppConfig(this.activity).actionGroups
                            .get(i)).actions.size() == 1) {
                        ActionItem ai = (ActionItem) ((ActionGroup) main
                                .getAppConfig(this.activity).actionGroups
                                .get(i)).actions
                                .get(0);
                        ItemActionHelper.performAction(
                                this.activity, ai, null);
                        handled = true;
                    } else if (((ActionGroup) main
                            .getAppConfig(this.activity).actionGroups
                            .get(i)).actions.size() == 0) {
                        // An empty group counts as handled, so nothing runs and the fallback below
                        // is skipped.
                        handled = true;
                    }

                }
            }
            // No group had this ID, so the link is passed to handleLink again as "actionitems:"
            // plus the ID, for example "actionitems:7". The result is not used.
            if (!handled) {
                AlertUtil
                        .handleLink(this.activity,
                                "actionitems:"
                                        + agID);
            }
        } else {
            // Only links marked openInWebView return false and let the WebView load them. Every
            // other path returns true, so the WebView does not load the URL.
            if (link.openInWebView) {
                super.shouldOverrideUrlLoading(view,
                        url);
                return false;
            }
        }

        return true;
    }
}
