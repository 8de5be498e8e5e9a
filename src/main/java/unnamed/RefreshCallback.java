package unnamed;

/** Asked to refresh what a view shows. */
public interface RefreshCallback {
    void onRefresh();
}
