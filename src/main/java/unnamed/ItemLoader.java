package unnamed;

/** Loads more rows of a list when its last row is shown. */
public interface ItemLoader {
    void loadMore();
}
