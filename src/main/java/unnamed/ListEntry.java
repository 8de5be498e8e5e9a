package unnamed;

import java.util.ArrayList;

/**
 * One row of a user's list: who (source), its text (subtitle), a picture part and a tag part, each with
 * the action a tap runs; friend dynamics add time, location and counts.
 */
public final class ListEntry {
    public int type;
    public UserInfo.User source;
    public String subtitle;
    public Part pictureItem;
    public Part tagItem;
    public String time;
    public String location;
    public int likeCount;
    public int replyCount;
    public int commentCount;

    /** Pictures, text and the action of one part of a row. */
    public static final class Part {
        public ArrayList images = new ArrayList();
        public String description;
        public String text;
        public boolean showIcon;
        public ActionItem action;

        Part(DataNode node) {
            ArrayList list = node.getChildren("Images");
            for (int i = 0; i < list.size(); i++) {
                this.images.add(((DataNode) list.get(i)).text());
            }
            this.description = node.getText("Description");
            this.text = node.getText("Text");
            this.showIcon = node.getBoolean("ShowIcon");
            this.action = new ActionItem(node.getChild("Action"));
        }
    }

    public ListEntry(DataNode node) {
        this.type = node.getInt("Type", 0);
        this.source = new UserInfo.User(node.getChild("Source"));
        this.subtitle = node.getText("Subtitle");
        this.pictureItem = new Part(node.getChild("Picture"));
        this.tagItem = new Part(node.getChild("Tag"));
        this.time = node.getText("Time");
        this.location = node.getText("Location");
        this.likeCount = node.getInt("Likes", 0);
        this.replyCount = node.getInt("Replies", 0);
        this.commentCount = node.getInt("Comments", 0);
    }
}
