package unnamed;

/** The answer to a login: its status, the session string and, for a WeShop login, the user. */
public final class LoginResult {
    public ApiStatusResponse status;
    public String loginStr;
    public UserInfo user;

    public LoginResult(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.loginStr = node.getText("LoginStr");
        this.user = new UserInfo(node.getChild("UserInfo"));
    }
}
