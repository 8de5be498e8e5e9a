package unnamed;

import java.util.ArrayList;

/**
 * One field of an action's form as the server describes it: kind 0 text, 1 number range, 2 select,
 * 3 checks, 4 image. A select with a catalog id is refilled from /action/Catalog when the field named
 * by parent changes.
 */
public final class FormField {
    public String name;
    public String label;
    public int kind;
    public boolean required;
    public int max;
    public String value;
    public String catalogId;
    public String parent;
    public String sourceId;
    public ArrayList options = new ArrayList();

    public FormField(DataNode node) {
        this.name = node.getText("Name");
        this.label = node.getText("Label");
        this.kind = node.getInt("Kind", 0);
        this.required = node.getBoolean("Required");
        this.max = node.getInt("Max", 0);
        this.value = node.getText("Value");
        this.catalogId = node.getText("CatalogID");
        this.parent = node.getText("Parent");
        this.sourceId = node.getText("SourceID");
        ArrayList list = node.getChild("Options").getChildren("Option");
        for (int i = 0; i < list.size(); i++) {
            options.add(new FormOption((DataNode) list.get(i)));
        }
    }
}
