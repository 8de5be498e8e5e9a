/*
 * Builds a tree of sections from a DataNode. Each Section reads its text fields and style, a link
 * with its own content, an optional content, its action items and, recursively, its child
 * sections. Content.of decides from the node's children whether content exists and, by type, which
 * nested object (post or video) to build. Every class here is Serializable, so a whole tree can be
 * serialized together.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section of a module page: its title, image and actions. A top-level section also names its layout
 * (type), its look (style) and its items, which are sections themselves.
 */
public final class Section implements Serializable {
    public String title = "";
    public String subtitle = "";
    public String imageUrl = "";
    public String summary = "";
    public String date = "";
    /** Width of the image in percent of the content width (0: all of it). */
    public int imageRatio;
    public int type;
    public TextStyle style;
    public ActionUrl link;
    public Content content;
    public ArrayList actions = new ArrayList();
    public ArrayList items = new ArrayList();

    public Section(DataNode node) {
        this.title = node.getText("Title");
        this.subtitle = node.getText("Subtitle");
        this.imageUrl = node.getText("ImageUrl");
        this.summary = node.getText("Summary");
        this.date = node.getText("Date");
        this.imageRatio = node.getInt("ImageRatio", 0);
        this.type = node.getInt("Type", 0);
        // Style and link are always built, even when the node has no Style or Link entry, so
        // neither is null after construction; content can be null.
        this.style = new TextStyle(node.getChild("Style"));
        this.link = new ActionUrl(node.getText("Link"));
        // The link's content comes from the separate LinkContent node, and is null when that node
        // has no Type child.
        this.link.content = Content.of(node.getChild("LinkContent"));
        this.content = Content.of(node.getChild("Content"));
        ArrayList list = node.getChild("Actions").getChildren("ActionItem");
        for (int i = 0; i < list.size(); i++) {
            this.actions.add(new ActionItem((DataNode) list.get(i)));
        }
        // Child sections are parsed by this same constructor, so nesting depth follows the data.
        // The list variable is reused for this second loop.
        list = node.getChild("Items").getChildren("Section");
        for (int i = 0; i < list.size(); i++) {
            this.items.add(new Section((DataNode) list.get(i)));
        }
    }

    /** What a section's row shows: 1 article, 2 forum post, 3 video, other a plain row. */
    public static final class Content implements Serializable {
        public int type;
        public String imageUrl;
        public Poster poster;
        public Post post;
        public Video video;

        /** The content under that node, or null when the node is empty. */
        static Content of(DataNode node) {
            // The presence of a Type child is the test for content. Without it the method returns
            // null, so code reading Section.content or link.content must check for null.
            if (node.getChildren("Type").isEmpty()) {
                return null;
            }
            Content c = new Content();
            c.type = node.getInt("Type", 0);
            c.imageUrl = node.getText("ImageUrl");
            // A poster is created only when a PosterUrl child exists, so poster stays null
            // otherwise, unlike imageUrl, which is always read.
            if (!node.getChildren("PosterUrl").isEmpty()) {
                c.poster = new Poster();
                c.poster.imageUrl = node.getText("PosterUrl");
            }
            // Only types 2 and 3 fill a nested object. For example, type 1 leaves both post and
            // video null and carries only imageUrl and an optional poster.
            if (c.type == 2) {
                c.post = new Post(node.getChild("Post"));
            } else if (c.type == 3) {
                DataNode v = node.getChild("Video");
                c.video = new Video();
                c.video.title = v.getText("Title");
                c.video.time = v.getText("Time");
                c.video.info = v.getText("Info");
                c.video.thumbUrl = v.getText("ThumbUrl");
            }
            return c;
        }
    }

    public static final class Poster implements Serializable {
        public String imageUrl;
    }

    public static final class Post implements Serializable {
        public String subject;
        public String detail;
        public String time;
        public String iconUrl;
        public String imageUrl;
        public int hitCount;
        public int replyCount;
        public Quote quote;

        Post(DataNode node) {
            subject = node.getText("Subject");
            detail = node.getText("Detail");
            time = node.getText("Time");
            iconUrl = node.getText("IconUrl");
            imageUrl = node.getText("ImageUrl");
            hitCount = node.getInt("Hits", 0);
            replyCount = node.getInt("Replies", 0);
            // The quote is built only when a Quote child exists; otherwise it stays null.
            if (!node.getChildren("Quote").isEmpty()) {
                DataNode q = node.getChild("Quote");
                quote = new Quote();
                quote.author = q.getText("Author");
                quote.content = q.getText("Content");
                quote.imageUrl = q.getText("ImageUrl");
            }
        }
    }

    public static final class Quote implements Serializable {
        public String author;
        public String content;
        public String imageUrl;
    }

    public static final class Video implements Serializable {
        public String title;
        public String time;
        public String info;
        public String thumbUrl;
    }
}
