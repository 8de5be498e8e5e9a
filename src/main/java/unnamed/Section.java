package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One section of a module page: its title, image and actions. */
public final class Section implements Serializable {
    public String title = "";
    public String subtitle = "";
    public String imageUrl = "";
    public ArrayList actions = new ArrayList();

    public Section(DataNode node) {
        this.title = node.getText("Title");
        this.subtitle = node.getText("Subtitle");
        this.imageUrl = node.getText("ImageUrl");
        ArrayList list = node.getChild("Actions").getChildren("ActionItem");
        for (int i = 0; i < list.size(); i++) {
            this.actions.add(new ActionItem((DataNode) list.get(i)));
        }
    }
}
