package unnamed;

/** The trailing row of a content list that stands for the pages not yet loaded. */
public final class ListFooterItem {
}
