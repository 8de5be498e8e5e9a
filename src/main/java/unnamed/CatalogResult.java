package unnamed;

import java.util.ArrayList;

/** The entries of a catalog under a chosen value, as FormOption items. */
public final class CatalogResult {
    public ApiStatusResponse status;
    public ArrayList items = new ArrayList();

    public CatalogResult(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        ArrayList list = node.getChild("Items").getChildren("Option");
        for (int i = 0; i < list.size(); i++) {
            items.add(new FormOption((DataNode) list.get(i)));
        }
    }
}
