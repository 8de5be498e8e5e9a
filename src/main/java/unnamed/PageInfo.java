package unnamed;

import java.io.Serializable;

/** A loaded page: its status, title and detail (the HTML to show and the original page's address). */
public final class PageInfo implements Serializable {
    public ApiStatusResponse status;
    public String title;
    public Detail detail = new Detail();

    public static final class Detail implements Serializable {
        public String html = "";
        public String orgUrl = "";
    }

    public PageInfo(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.title = node.getText("Title");
        this.detail.html = node.getChild("Detail").getText("Html");
        this.detail.orgUrl = node.getChild("Detail").getText("OrgUrl");
    }
}
