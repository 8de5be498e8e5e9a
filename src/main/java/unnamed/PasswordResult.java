package unnamed;

/** An answer that carries a status and, after a login or password change, the new session string. */
public final class PasswordResult {
    public ApiStatusResponse status;
    public String loginStr;

    public PasswordResult(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.loginStr = node.getText("LoginStr");
    }
}
