package unnamed;

/** One address the in-app browser has shown. */
public final class HistoryItem {
    public final String url;
    public final boolean fromApp;
    public final boolean visible;

    public HistoryItem(String url, boolean fromApp, boolean visible) {
        this.url = url;
        this.fromApp = fromApp;
        this.visible = visible;
    }
}
