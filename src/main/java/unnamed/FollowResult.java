package unnamed;

/** The answer to a single request of a personal centre: its status and, when it gives one, a new avatar path. */
public final class FollowResult {
    public ApiStatusResponse result;
    public String path;

    public FollowResult(DataNode node) {
        this.result = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.path = node.getText("Path").equals("") ? null : node.getText("Path");
    }
}
