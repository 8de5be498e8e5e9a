package unnamed;

/** A link as AlertUtil.handleLink reads it. */
public final class LinkInfo {
    public LinkType type = LinkType.NONE;
    public String value = "";
    public boolean openInWebView;
}
