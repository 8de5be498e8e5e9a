package unnamed;

import java.io.Serializable;

/** One step of a package's way: when (yyyy-MM-dd HH:mm:ss) and what; dayLabel is set for display. */
public final class LogisticItem implements Serializable {
    public String time;
    public String text;
    public String dayLabel = "";

    public LogisticItem(DataNode node) {
        time = node.getText("Time");
        text = node.getText("Text");
    }
}
