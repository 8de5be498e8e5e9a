/*
 * Reads both lists from one response node, each in node order: every ActionItem under Packages
 * goes into data.packages, and every Step under Steps goes into data.items as a LogisticItem. Both
 * lists start empty, and Data is Serializable so that it can be serialized along with the
 * response.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** An order's packages (ActionItems whose code names the package) or one package's steps, newest first. */
public final class LogisticResponse implements Serializable {
    public ApiStatusResponse status;
    public Data data = new Data();

    public static final class Data implements Serializable {
        public ArrayList packages = new ArrayList();
        public ArrayList items = new ArrayList();
    }

    public LogisticResponse(DataNode node) {
        status = new ApiStatusResponse(node.getChild("StatusInfo"));
        ArrayList list = node.getChild("Packages").getChildren("ActionItem");
        for (int i = 0; i < list.size(); i++) {
            data.packages.add(new ActionItem((DataNode) list.get(i)));
        }
        list = node.getChild("Steps").getChildren("Step");
        for (int i = 0; i < list.size(); i++) {
            data.items.add(new LogisticItem((DataNode) list.get(i)));
        }
    }
}
