package unnamed;

import java.util.ArrayList;

/** The app's configuration from the server: its action items, action groups and home module. */
public final class AppConfig {
    public ApiStatusResponse status;
    public ArrayList actionItems = new ArrayList();
    public ArrayList actionGroups = new ArrayList();
    public ModulePage homeModule;
    /** A web address to show instead of the home module, or empty. */
    public String homeUrl;
    /** Whether the app runs as a web page (HTML or PhoneGap mode) instead of its own screens. */
    public WebModeInfo webMode;

    public AppConfig(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        ArrayList list = node.getChild("ActionItems").getChildren("ActionItem");
        for (int i = 0; i < list.size(); i++) {
            this.actionItems.add(new ActionItem((DataNode) list.get(i)));
        }
        list = node.getChild("ActionGroups").getChildren("ActionGroup");
        for (int i = 0; i < list.size(); i++) {
            this.actionGroups.add(new ActionGroup((DataNode) list.get(i)));
        }
        this.homeModule = new ModulePage(node.getChild("HomeModule"));
        this.homeUrl = node.getText("HomeUrl");
        this.webMode = new WebModeInfo(node.getChild("WebMode"));
    }
}
