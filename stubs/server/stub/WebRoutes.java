// Part of the stand-in for the app's server: the web and HTML-mode paths (module pages, web pages, visit
// counts, downloads, the splash advertisement).
package stub;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebRoutes implements Routes {
    /** Visits by page address. */
    private final Map<String, Integer> visits = new HashMap<>();

    /** The body of the element of that name in a data file whose attribute matches, or null. */
    static String part(String file, String tag, String attr, String value) throws Exception {
        Matcher m = Pattern.compile("<" + tag + " " + attr + "=\"" + Pattern.quote(value) + "\">(.*?)</" + tag + ">",
                Pattern.DOTALL).matcher(StubServer.data("web/" + file));
        return m.find() ? m.group(1) : null;
    }

    @Override
    public void register(StubServer server) {
        server.handle("/web/Module", r -> {
            String body = part("modules.xml", "Module", "id", r.get("ModuleID"));
            if (body == null) {
                return StubServer.xml(false, "No such module: " + r.get("ModuleID"), "");
            }
            return StubServer.xml(true, "", body.replace("{Param}", StubServer.esc(r.get("Param"))));
        });
        server.handle("/web/Page", r -> {
            String page = part("pages.xml", "Page", "name", r.get("Name"));
            if (page == null) {
                throw new Exception("no page " + r.get("Name"));
            }
            int count = visits.getOrDefault("/web/Page.ashx?Name=" + r.get("Name"), 0);
            return page.replace("{Visits}", String.valueOf(count + 1)).replace("&lt;", "<").replace("&gt;", ">");
        });
        server.handle("/web/Visit", r -> {
            String url = r.get("Url");
            String key = url.substring(Math.max(0, url.indexOf("/web/")));
            return StubServer.xml(true, "", "<Visits>" + visits.merge(key, 1, Integer::sum) + "</Visits>");
        });
        server.handle("/web/Download", r -> {
            if (!r.get("Name").matches("[a-z]+\\.txt") || !StubServer.dataFile("web/" + r.get("Name")).isFile()) {
                throw new Exception("no file " + r.get("Name"));
            }
            return Files.readAllBytes(StubServer.dataFile("web/" + r.get("Name")).toPath());
        });
        server.handle("/web/AdvImage", r -> {
            if (!r.get("Name").matches("[a-z0-9]+\\.png") || !StubServer.dataFile("web/" + r.get("Name")).isFile()) {
                throw new Exception("no image " + r.get("Name"));
            }
            return Files.readAllBytes(StubServer.dataFile("web/" + r.get("Name")).toPath());
        });
        server.handle("/web/Adv", r -> {
            String adv = part("adv.xml", "Adv", "place", r.get("Place"));
            if (adv == null) {
                return StubServer.xml(false, "No advertisement", "");
            }
            return StubServer.xml(true, "", adv.replace("{host}", "http://127.0.0.1:" + StubServer.PORT));
        });
    }
}
