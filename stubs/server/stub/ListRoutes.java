// Part of the stand-in for the app's server: the list paths (list pages, queries, map cards).
package stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ListRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        server.handle("/list/List", this::list);
        server.handle("/list/Card", r -> {
            for (String[] f : rows(r.get("SourceID"))) {
                if (f[0].equals(r.get("ID"))) {
                    return StubServer.xml(true, "", "<Fields>" + field("Category", f[1]) + field("About", f[3])
                            + field("Address", f[6]) + field("Phone", f[7]) + "</Fields>");
                }
            }
            return StubServer.xml(false, "No such place: " + r.get("ID"), "");
        });
    }

    private static String field(String label, String value) {
        return value.equals("") ? "" : "<Field><Label>" + label + "</Label><Value>" + StubServer.esc(value) + "</Value></Field>";
    }

    /** The source's rows (fields split on '|'), or null when there is no such source. */
    private static List<String[]> rows(String source) throws Exception {
        if (!source.matches("[a-z]+") || !StubServer.dataFile("lists/" + source + ".txt").isFile()) {
            return null;
        }
        List<String[]> rows = new ArrayList<>();
        for (String line : StubServer.data("lists/" + source + ".txt").split("\n")) {
            if (!line.startsWith("#") && !line.trim().equals("")) {
                rows.add(line.split("\\|", -1));
            }
        }
        return rows;
    }

    /** A page of a list: the rows the query keeps (keyword in title or summary, filter on category), sliced. */
    private Object list(StubServer.Request r) throws Exception {
        List<String[]> rows = rows(r.get("SourceID"));
        if (rows == null) {
            return StubServer.xml(false, "No such list: " + r.get("SourceID"), "");
        }
        // the home search sends its word in the item's ActionParam, "Keyword=<encoded word>"
        String word = r.get("Keyword").equals("") && r.get("Param").startsWith("Keyword=")
                ? java.net.URLDecoder.decode(r.get("Param").substring(8), "UTF-8") : r.get("Keyword");
        String keyword = word.toLowerCase();
        if (keyword.length() == 1) {
            return StubServer.xml(false, "Enter at least 2 characters to search.", "");
        }
        if (r.get("Param").equals("catalog") && r.get("Filter").equals("")) {
            Map<String, int[]> counts = new LinkedHashMap<>();
            for (String[] f : rows) {
                counts.computeIfAbsent(f[1], k -> new int[1])[0]++;
            }
            StringBuilder b = new StringBuilder("<Title>Catalog</Title><PageCount>1</PageCount><Entries>");
            for (Map.Entry<String, int[]> e : counts.entrySet()) {
                b.append("<Entry><Name>").append(e.getKey()).append("</Name><Value>").append(e.getKey())
                        .append("</Value><Count>").append(e.getValue()[0]).append("</Count><ImageUrl>/images/lists/")
                        .append(e.getKey().toLowerCase()).append(".png</ImageUrl></Entry>");
            }
            return StubServer.xml(true, "", b.append("</Entries>").toString());
        }
        List<String[]> kept = new ArrayList<>();
        for (String[] f : rows) {
            boolean byKeyword = keyword.equals("") || (f[2] + " " + f[3]).toLowerCase().contains(keyword);
            boolean byFilter = r.get("Filter").equals("") || f[1].equals(r.get("Filter"));
            if (byKeyword && byFilter) {
                kept.add(f);
            }
        }
        String options = "";
        if (r.params.containsKey("Order")) {
            // a grid: its order options, the chosen one applied
            if (r.get("Order").equals("desc")) {
                java.util.Collections.reverse(kept);
            }
            options = "<Actions><ActionItem><Type>10</Type><Name>First to last</Name><ActionParam>asc</ActionParam></ActionItem>"
                    + "<ActionItem><Type>11</Type><Name>Last to first</Name><ActionParam>desc</ActionParam></ActionItem></Actions>";
        }
        int size = Math.max(1, r.getInt("PageSize", 20));
        int pages = Math.max(1, (kept.size() + size - 1) / size);
        int page = Math.max(1, r.getInt("Page", 1));
        StringBuilder b = new StringBuilder("<Title>").append(r.get("Filter").equals("") ? r.get("SourceID") : r.get("Filter"))
                .append("</Title><PageCount>").append(pages).append("</PageCount><HasMore>").append(page < pages ? 1 : 0)
                .append("</HasMore><Items>");
        for (int i = (page - 1) * size; i < Math.min(kept.size(), page * size); i++) {
            b.append(item(r.get("SourceID"), kept.get(i)));
        }
        b.append("</Items>").append(options);
        if (kept.isEmpty()) {
            // nothing kept: the message, and the whole list offered
            return StubServer.xml(true, "Nothing matches \"" + word + "\".", b.toString())
                    .replace("</Message>", "</Message><Actions><ActionItem><Type>140</Type><Name>All of "
                            + r.get("SourceID") + "</Name><SourceID>" + r.get("SourceID") + "</SourceID></ActionItem></Actions>");
        }
        return StubServer.xml(true, "", b.toString());
    }

    private static String item(String source, String[] f) {
        String e = "<Item><ID>" + f[0] + "</ID><Title>" + StubServer.esc(f[2]) + "</Title><Summary>" + StubServer.esc(f[3])
                + "</Summary><ImageUrl>/images/lists/" + f[1].toLowerCase() + ".png</ImageUrl>";
        if (f.length > 5) {
            e += "<Location><Latitude>" + f[4] + "</Latitude><Longitude>" + f[5] + "</Longitude><Name>" + StubServer.esc(f[2])
                    + "</Name><Title>" + StubServer.esc(f[2]) + "</Title><Summary>" + StubServer.esc(f[3]) + "</Summary><Address>"
                    + StubServer.esc(f[6]) + "</Address><Phone>" + f[7] + "</Phone><SourceName>" + StubServer.esc(f[8])
                    + "</SourceName><Category>" + f[1] + "</Category><PublishTime>" + f[9] + "</PublishTime><ContentUrl>/list/Card?SourceID=" + source + "&amp;ID=" + f[0] + "</ContentUrl></Location>"
                    + "<Actions><ActionItem><Type>16</Type><Primary>1</Primary><Name>" + StubServer.esc(f[2]) + "</Name></ActionItem></Actions>";
        } else {
            e += "<Actions><ActionItem><Type>180</Type><Name>" + StubServer.esc(f[2]) + "</Name><SourceID>" + f[4]
                    + "</SourceID></ActionItem></Actions>";
        }
        return e + "</Item>";
    }
}
