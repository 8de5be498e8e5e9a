package unnamed;

import java.io.Serializable;

/**
 * An action written as an address, "action:Type=140&ZID=..&ActionID=..&SourceID=..&Name=..&ActionParam=..":
 * the kind and ids of the action item it opens (values as written, ActionParam last: it runs to the end). A section's link may also carry the content it leads to.
 */
public final class ActionUrl implements Serializable {
    public int type;
    public String zid = "";
    public String actionId = "";
    public String sourceId = "";
    public String actionParam = "";
    public String name = "";
    public Section.Content content;

    public ActionUrl(String url) {
        String query = url.substring(url.indexOf(':') + 1);
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pairs[i].substring(0, eq);
            String value = pairs[i].substring(eq + 1);
            if (key.equalsIgnoreCase("Type")) {
                try {
                    type = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    type = 0;
                }
            } else if (key.equalsIgnoreCase("ZID")) {
                zid = value;
            } else if (key.equalsIgnoreCase("ActionID")) {
                actionId = value;
            } else if (key.equalsIgnoreCase("SourceID")) {
                sourceId = value;
            } else if (key.equalsIgnoreCase("ActionParam")) {
                actionParam = query.substring(query.indexOf("ActionParam=") + 12);
                break;
            } else if (key.equalsIgnoreCase("Name")) {
                name = value;
            }
        }
    }
}
