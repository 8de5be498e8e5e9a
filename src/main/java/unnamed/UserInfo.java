package unnamed;

import java.io.Serializable;

/**
 * The logged-in WeShop user as the server describes it: the user, whether the account is hidden ("1"/"0")
 * and the shop's primary and secondary targets for this user.
 */
public final class UserInfo implements Serializable {
    public User user;
    public String hideAccount;
    public String primaryTarget;
    public String secondaryTarget;

    /** A WeShop user: id, name and avatar. */
    public static final class User implements Serializable {
        public String uid;
        public String name;
        public String avatarUrl;

        public User(DataNode node) {
            this.uid = node.getText("Uid");
            this.name = node.getText("Name");
            this.avatarUrl = node.getText("AvatarUrl");
        }
    }

    public UserInfo(DataNode node) {
        this.user = new User(node.getChild("User"));
        this.hideAccount = node.getText("HideAccount");
        this.primaryTarget = node.getText("PrimaryTarget");
        this.secondaryTarget = node.getText("SecondaryTarget");
    }
}
