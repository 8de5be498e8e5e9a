package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A named group of action items, offered together as a choice. */
public final class ActionGroup implements Serializable {
    public int id;
    public String name;
    public ArrayList actions = new ArrayList();

    public ActionGroup(DataNode node) {
        this.id = node.getInt("ID", 0);
        this.name = node.getText("Name");
        ArrayList list = node.getChildren("ActionItem");
        for (int i = 0; i < list.size(); i++) {
            this.actions.add(new ActionItem((DataNode) list.get(i)));
        }
    }
}
