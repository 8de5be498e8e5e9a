package unnamed;

import java.util.ArrayList;

/**
 * One page of a personal centre: its status (result), the profile, the page numbers and counts,
 * the page's entries (ListEntry) and the user's goods (ItemInfo).
 */
public final class PageResult {
    public ApiStatusResponse result;
    public Profile profile;
    public Info pageInfo;
    public ArrayList items = new ArrayList();
    public ArrayList goods = new ArrayList();

    /** A server path that a personal centre requests. */
    public static final class Module {
        public String path;

        public Module(String path) {
            this.path = path;
        }
    }

    /** Who the centre shows: fans count, whether it is followed (followed), its avatar and its follow path. */
    public static final class Profile {
        public UserInfo.User user;
        public int count;
        public boolean followed;
        public String avatarPath;
        public Module module;

        Profile(DataNode node) {
            this.user = new UserInfo.User(node.getChild("User"));
            this.count = node.getInt("Count", 0);
            this.followed = node.getBoolean("Followed");
            this.avatarPath = this.user.avatarUrl;
            this.module = new Module(node.getText("ModulePath"));
        }
    }

    /** Page numbers and counts. */
    public static final class Info {
        public int page;
        public int pageCount;
        public int recordCount;
        public int followCount;
        public int fansCount;

        public Info(DataNode node) {
            this.page = node.getInt("Page", 1);
            this.pageCount = node.getInt("PageCount", 1);
            this.recordCount = node.getInt("RecordCount", 0);
            this.followCount = node.getInt("FollowCount", 0);
            this.fansCount = node.getInt("FansCount", 0);
        }
    }

    public PageResult(DataNode node) {
        this.result = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.profile = new Profile(node.getChild("Profile"));
        this.pageInfo = new Info(node.getChild("PageInfo"));
        ArrayList list = node.getChildren("Entries");
        for (int i = 0; i < list.size(); i++) {
            this.items.add(new ListEntry((DataNode) list.get(i)));
        }
        list = node.getChildren("Goods");
        for (int i = 0; i < list.size(); i++) {
            this.goods.add(new ItemInfo((DataNode) list.get(i)));
        }
    }
}
