package unnamed;

/** A good shared in a conversation: its id, name, picture and description. */
public final class SharedItem {
    public long id;
    public String name;
    public String image;
    public Detail detail;

    /** The description text. */
    public static final class Detail {
        private final String text;

        Detail(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public SharedItem(DataNode node) {
        this.id = node.getLong("Id", 0);
        this.name = node.getText("Name");
        this.image = node.getText("Image");
        this.detail = new Detail(node.getText("Detail"));
    }
}
