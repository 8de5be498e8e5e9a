package unnamed;

import java.io.Serializable;

/** One thing the app can do: its kind (type) and the ids and parameters that kind reads. */
public final class ActionItem implements Serializable {
    public int id;
    public int type;
    public int showType;
    public int code;
    /** A kind within the type (type 20: 10 opens target). */
    public int subType;
    public int cacheTime = -1;
    public String name = "";
    public String zid = "";
    public String actionId = "";
    public String sourceId = "";
    public String actionParam = "";
    public String serverUrl = "";
    public String packageName = "";
    public String target = "";
    public boolean keepHistory = true;
    public boolean newTask;
    /** The action a map item runs when tapped twice. */
    public boolean primary;
    /** The one a section runs when tapped, among its actions. */
    public boolean isDefault;
    public int uiControl;
    public String queryString = "";
    /** Marked when chosen in a list of items (a package among an order's packages). */
    public boolean selected;

    public ActionItem() {
    }

    public ActionItem(DataNode node) {
        this.id = node.getInt("ID", 0);
        this.type = node.getInt("Type", 0);
        this.showType = node.getInt("ShowType", 0);
        this.code = node.getInt("Code", 0);
        this.cacheTime = node.getInt("CacheTime", -1);
        this.name = node.getText("Name");
        this.zid = node.getText("ZID");
        this.actionId = node.getText("ActionID");
        this.sourceId = node.getText("SourceID");
        this.actionParam = node.getText("ActionParam");
        this.serverUrl = node.getText("ServerUrl");
        this.packageName = node.getText("PackageName");
        this.target = node.getText("Target");
        this.keepHistory = !node.getText("KeepHistory").equals("0");
        this.newTask = node.getBoolean("NewTask");
        this.primary = node.getBoolean("Primary");
        this.isDefault = node.getBoolean("IsDefault");
        this.uiControl = node.getInt("UIControl", 0);
        this.queryString = node.getText("QueryString");
    }

    /** The item an action address names. */
    public ActionItem(ActionUrl url) {
        this.type = url.type;
        this.name = url.name;
        this.zid = url.zid;
        this.actionId = url.actionId;
        this.sourceId = url.sourceId;
        this.actionParam = url.actionParam;
    }

    /** The item as "Name=value&..." for a request parameter (the caller encodes it). */
    public String toParamString() {
        return "ID=" + id + "&Type=" + type + "&ShowType=" + showType + "&ZID=" + zid + "&ActionID=" + actionId
                + "&SourceID=" + sourceId + "&ActionParam=" + actionParam;
    }
}
