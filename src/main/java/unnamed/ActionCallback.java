package unnamed;

/** Told that a view's source (by id) has acted. */
public interface ActionCallback {
    void onAction(int sourceID);
}
