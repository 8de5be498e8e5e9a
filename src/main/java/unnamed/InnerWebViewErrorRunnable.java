/*
 * Hides the browser view's progress indicator, then shows the description in an error dialog with
 * no status attached; both steps touch views, so it must run on the UI thread.
 */
package unnamed;

/** Shows why the in-app browser could not load a page. */
final class InnerWebViewErrorRunnable implements Runnable {
    private final InnerWebViewClient client;
    private final String description;

    InnerWebViewErrorRunnable(InnerWebViewClient client, String description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public void run() {
        client.view.progress.setVisibility(android.view.View.GONE);
        ItemActionHelper.showError(client.view.context, description, null);
    }
}
