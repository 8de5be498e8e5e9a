package unnamed;

/** Asked to load (again) what a view shows. */
public interface LoadCallback {
    void onLoad();
}
