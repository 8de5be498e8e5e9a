/*
 * Parses a paged list response node: the status from StatusInfo, the title, a page count with 1 as
 * its fallback, the more-pages flag, one ContentItem for each Items/Item and one QueryEntry for
 * each Entries/Entry.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of a list answer: its status, the page count, its items or query entries, and the actions offered. */
public final class LoadResult implements Serializable {
    public ApiStatusResponse status;
    public String title;
    public int pageCount;
    public boolean hasMore;
    public ArrayList items = new ArrayList();
    public ArrayList queryEntries = new ArrayList();
    public ArrayList actionItems = new ArrayList();

    public LoadResult(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.title = node.getText("Title");
        this.pageCount = node.getInt("PageCount", 1);
        this.hasMore = node.getBoolean("HasMore");
        ArrayList list = node.getChild("Items").getChildren("Item");
        for (int i = 0; i < list.size(); i++) {
            this.items.add(new ContentItem((DataNode) list.get(i)));
        }
        list = node.getChild("Entries").getChildren("Entry");
        for (int i = 0; i < list.size(); i++) {
            this.queryEntries.add(new QueryEntry((DataNode) list.get(i)));
        }
        // The status's actions go in first and the page's own Actions follow, so index 0 is a
        // status action whenever the status has any; duplicates are not removed.
        this.actionItems.addAll(this.status.actions);
        list = node.getChild("Actions").getChildren("ActionItem");
        for (int i = 0; i < list.size(); i++) {
            this.actionItems.add(new ActionItem((DataNode) list.get(i)));
        }
    }
}
