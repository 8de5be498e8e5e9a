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
    }
}
