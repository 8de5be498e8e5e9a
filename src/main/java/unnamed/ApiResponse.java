package unnamed;

/**
 * A short server answer. Given the StatusInfo node it reads success and message; given a whole answer
 * it reads its status and the session string (LoginStr) it may carry.
 */
public final class ApiResponse {
    public boolean success;
    public String message;
    public ApiStatusResponse status;
    public String loginStr;

    public ApiResponse(DataNode node) {
        this.success = node.getBoolean("Success");
        this.message = node.getText("Message");
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.loginStr = node.getText("LoginStr");
    }
}
