package unnamed;

/** The trailing row of a query list that stands for the pages not yet loaded. */
public final class QueryFooterItem {
}
