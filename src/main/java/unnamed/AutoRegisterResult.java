package unnamed;

/** The answer to an automatic registration: the new account and its session string. */
public final class AutoRegisterResult {
    public ApiStatusResponse status;
    public String loginString;
    public String userName;
    public String password;

    public AutoRegisterResult(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.loginString = node.getText("LoginStr");
        this.userName = node.getText("UserName");
        this.password = node.getText("PassWord");
    }
}
