package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The actions of a group or section that go along with the one being opened, so the page can offer the others. */
public final class ChoiceDialog implements Serializable {
    public boolean asTabs;
    public String title = "";
    public ArrayList actions = new ArrayList();

    public ChoiceDialog(boolean asTabs, ActionGroup group, Section section) {
        this.asTabs = asTabs;
        if (group != null) {
            this.title = group.name;
            this.actions.addAll(group.actions);
        } else if (section != null) {
            this.title = section.title;
            this.actions.addAll(section.actions);
        }
    }
}
