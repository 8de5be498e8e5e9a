// Part of the stand-in for the app's server: the start's paths (configuration, registration, notices,
// push binding, page hits, images).
package stub;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CoreRoutes implements Routes {
    private static final String APP_ID = "163177";
    private final Random random = new Random();
    private final Map<String, Integer> hits = new HashMap<>();
    /** Push token by user. */
    public final Map<String, String> tokens = new HashMap<>();

    @Override
    public void register(StubServer server) {
        server.handle("/app/AppConfig", r -> {
            if (!APP_ID.equals(r.get("AppID"))) {
                return StubServer.xml(false, "Unknown app " + r.get("AppID"), "");
            }
            return StubServer.xml(true, "", StubServer.data("core/config.xml"));
        });
        server.handle("/passport/UserRegAuto", r -> {
            String name = r.get("DevName") + (server.users.size() + 1);
            String password = String.valueOf(100000 + random.nextInt(900000));
            String session = Long.toHexString(random.nextLong());
            server.users.put(name, new String[]{password, session});
            server.sessions.put(session, name);
            return StubServer.xml(true, "Welcome, " + name, "<UserName>" + name + "</UserName><PassWord>" + password
                    + "</PassWord><LoginStr>" + session + "</LoginStr>");
        });
        server.handle("/utility/Update", r -> {
            int last = r.getInt("LastID", 0);
            Matcher m = Pattern.compile("<Notice><ID>(\\d+)</ID><Message>(.*?)</Message><Url>(.*?)</Url></Notice>")
                    .matcher(StubServer.data("core/notices.xml"));
            String found = null;
            int newest = last;
            while (m.find()) {
                if (Integer.parseInt(m.group(1)) > newest) {
                    newest = Integer.parseInt(m.group(1));
                    found = "<Message>" + m.group(2) + "</Message><Url>" + m.group(3) + "</Url>";
                }
            }
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            return StubServer.xml(true, "", "<HasNew>" + (found != null ? 1 : 0) + "</HasNew><LastID>" + newest
                    + "</LastID><CheckDate>" + date + "</CheckDate>" + (found != null ? found : ""));
        });
        server.handle("/utility/PageHit", r -> {
            int count = hits.merge(r.get("Url"), 1, Integer::sum);
            return StubServer.xml(true, "", "<Hits>" + count + "</Hits>");
        });
        server.handle("/apns/Bind", r -> {
            if (r.user == null) {
                return StubServer.xml(false, "Not logged in", "");
            }
            tokens.put(r.user, r.get("TOKEN"));
            return StubServer.xml(true, "", "");
        });
        server.handle("/images/", r -> Files.readAllBytes(StubServer.dataFile(r.path.substring(1)).toPath()));
    }
}
