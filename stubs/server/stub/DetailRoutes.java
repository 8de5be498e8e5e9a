// Part of the stand-in for the app's server: the detail and media paths (image viewer page, sharing,
// detail pages and their comment and forward lists).
package stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DetailRoutes implements Routes {
    /** Share targets by the app's share type; each is a sign-in service that this server answers for. */
    static final String[] TARGETS = {"", "WeChat friends", "WeChat moments", "Weibo", "QQ"};
    /** Shares made, by item key, for the share count in the answer. */
    private final Map<String, Integer> shares = new HashMap<>();
    /** Reads of each item's page. */
    private final Map<String, Integer> reads = new HashMap<>();

    /** The data of item id, or null. */
    static String item(String id) throws Exception {
        for (String item : all("<Item>(.*?)</Item>", StubServer.data("detail/items.xml"))) {
            if (tag("ID", item).equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The item's page as HTML, for the given width; each call counts as a read. */
    String html(String id, String item, int width) {
        int count = reads.merge(id, 1, Integer::sum);
        String kind = tag("Kind", item);
        StringBuilder h = new StringBuilder("<html><body><h1>" + tag("Title", item) + "</h1><img src='"
                + tag("Image", item) + "' width='" + (width > 0 ? width : 200) + "'>");
        if (kind.equals("commodity")) {
            int stock = Integer.parseInt(tag("Stock", item));
            h.append("<p class='price'>Price: ").append(tag("Price", item)).append("</p><p>")
                    .append(stock > 0 ? "In stock: " + stock : "Sold out").append("</p>");
        } else if (kind.equals("person")) {
            h.append("<p class='role'>").append(tag("Role", item)).append("</p>");
        }
        h.append("<p>").append(tag("Body", item)).append("</p>");
        String link = tag("Link", item);
        if (!link.equals("")) {
            String[] l = link.split("\\|");
            h.append("<a href='/content/Html.ashx?SourceID=").append(l[1]).append("&Width=")
                    .append(width).append("'>").append(l[0]).append("</a>");
        }
        return h.append("<p class='reads'>Read ").append(count).append(count == 1 ? " time" : " times")
                .append("</p></body></html>").toString();
    }

    /** A page answer: the item by SourceID, else by the ItemID parameter. */
    String page(StubServer.Request r) throws Exception {
        String id = r.get("SourceID").equals("") ? r.get("ItemID") : r.get("SourceID");
        String item = item(id);
        if (item == null) {
            return StubServer.xml(false, "No such item: " + id, "");
        }
        return StubServer.xml(true, "", "<Title>" + StubServer.esc(tag("Title", item)) + "</Title><Detail><Html>"
                + StubServer.esc(html(id, item, r.getInt("Width", 0))) + "</Html><OrgUrl>" + StubServer.esc(tag("OrgUrl", item))
                + "</OrgUrl></Detail>");
    }

    static List<String> all(String regex, String text) {
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    static String tag(String name, String text) {
        List<String> v = all("<" + name + ">(.*?)</" + name + ">", text);
        return v.isEmpty() ? "" : v.get(0);
    }

    @Override
    public void register(StubServer server) {
        server.handle("/content/Page", this::page);
        // A page of a weibo's comments (ItemID C<id>) or forwards (F<id>), three entries a page.
        server.handle("/content/WeiboList", r -> {
            String list = r.get("ItemID");
            String item = list.length() < 2 ? null : item(list.substring(1));
            if (item == null || !"CF".contains(list.substring(0, 1))) {
                return StubServer.xml(false, "No such list: " + list, "");
            }
            List<String> rows = all(list.startsWith("C") ? "<Comment>(.*?)</Comment>" : "<Forward>(.*?)</Forward>", item);
            int page = Math.max(1, r.getInt("Page", 1));
            StringBuilder body = new StringBuilder("<Entries>");
            for (int i = (page - 1) * 3; i < Math.min(rows.size(), page * 3); i++) {
                String[] f = rows.get(i).split("\\|");
                body.append("<Entry><Type>1</Type><Source><Name>").append(StubServer.esc(f[0])).append("</Name></Source><Subtitle>")
                        .append(StubServer.esc(f[1])).append("</Subtitle><Time>").append(f[2]).append("</Time></Entry>");
            }
            return StubServer.xml(true, "", body + "</Entries><Next>" + (page * 3 < rows.size() ? page + 1 : "")
                    + "</Next><PageInfo><PageIndex>" + page + "</PageIndex></PageInfo>");
        });
        server.handle("/content/Detail", this::page);
        // A page that a link inside a page opens: the HTML itself.
        server.handle("/content/Html", r -> {
            String item = item(r.get("SourceID"));
            return item == null ? "<html><body>No such item</body></html>" : html(r.get("SourceID"), item, r.getInt("Width", 0));
        });
        // The viewer page: every image of the album holding SourceID, starting at it (else that image alone).
        server.handle("/content/ImageView", r -> {
            String source = r.get("SourceID");
            int q = source.indexOf('?');
            String path = q < 0 ? source : source.substring(0, q);
            List<String> albums = all("<Album>(.*?)</Album>", StubServer.data("detail/albums.xml"));
            if (path.startsWith("/images/") && StubServer.dataFile(path.substring(1)).isFile()) {
                albums.add("<Image>" + path + "</Image>"); // an image in no album is a page of its own
            }
            for (String album : albums) {
                List<String> images = all("<Image>(.*?)</Image>", album);
                int start = images.indexOf(path);
                if (start >= 0) {
                    StringBuilder html = new StringBuilder("<html><head><meta name='viewport' content='width=device-width'>"
                            + "<style>body{margin:0;background:#000;color:#fff}#g{display:flex;overflow-x:auto;"
                            + "scroll-snap-type:x mandatory}figure{flex:0 0 100%;margin:0;scroll-snap-align:start;"
                            + "text-align:center}img{max-width:100%}</style></head><body><div id='g'>");
                    for (int i = 0; i < images.size(); i++) {
                        int k = (start + i) % images.size();
                        html.append("<figure><img src='").append(images.get(k)).append("'><figcaption>")
                                .append(k + 1).append(" / ").append(images.size()).append(" ")
                                .append(StubServer.esc(tag("Title", album))).append("</figcaption></figure>");
                    }
                    return html.append("</div></body></html>").toString();
                }
            }
            throw new IllegalArgumentException("no image " + path);
        });
        // Sharing an item to a sign-in service: the item must exist and the title must not be empty; the answer
        // names the image shared with it, if any.
        server.handle("/content/share2aiidnew", r -> {
            int type = r.getInt("sharetype", 0);
            if (type < 1 || type >= TARGETS.length) {
                return StubServer.xml(false, "Unknown share target " + r.get("sharetype"), "");
            }
            if (r.get("title").trim().equals("")) {
                return StubServer.xml(false, "Nothing to share: the title is empty.", "");
            }
            Map<String, String> item = new HashMap<>();
            for (String pair : r.get("ActionItem").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    item.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            String key = item.get("SourceID") + "/" + item.get("ActionParam");
            if (item.get("SourceID") == null || item.get("SourceID").equals("")) {
                return StubServer.xml(false, "This item cannot be shared.", "");
            }
            int count = shares.merge(key, 1, Integer::sum);
            String image = r.get("imgurl").equals("") ? "" : " with the image " + r.get("imgurl");
            return StubServer.xml(true, "Shared \"" + r.get("title") + "\"" + image + " to " + TARGETS[type] + " (" + count
                    + (count == 1 ? " share)" : " shares)"), "");
        });
    }
}
