package unnamed;

/** How many items the cart holds. */
public final class CartCountResponse {
    public ApiStatusResponse status;
    public int cartCount;

    public CartCountResponse(DataNode node) {
        status = new ApiStatusResponse(node.getChild("StatusInfo"));
        cartCount = node.getInt("CartCount", 0);
    }
}
