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

    /** The stored push messages, one element each. */
    static java.util.List<String> pushMessages() throws java.io.IOException {
        java.util.List<String> list = new java.util.ArrayList<>();
        Matcher m = Pattern.compile("<PushMessage>.*?</PushMessage>", Pattern.DOTALL).matcher(StubServer.data("core/push.xml"));
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }

    /**
     * The socket push: a client sends its token on a line, then gets each stored message as
     * "SCID|SoftID|NewLastID|ZhuiType|ZhuiID|content".
     */
    private void startPushSocket() throws java.io.IOException {
        java.net.ServerSocket socket = new java.net.ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), PUSH_PORT), 5);
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try (java.net.Socket client = socket.accept()) {
                    // The client first says which device it is.
                    new java.io.BufferedReader(new java.io.InputStreamReader(client.getInputStream())).readLine();
                    java.io.PrintWriter out = new java.io.PrintWriter(new java.io.OutputStreamWriter(client.getOutputStream(), "UTF-8"), true);
                    for (String message : pushMessages()) {
                        String[] f = new String[6];
                        String[] names = {"SCID", "SoftID", "NewLastID", "ZhuiType", "ZhuiID", "NewContent"};
                        for (int i = 0; i < 6; i++) {
                            f[i] = message.replaceAll("(?s).*<" + names[i] + ">(.*?)</" + names[i] + ">.*", "$1");
                        }
                        out.println(String.join("|", f));
                    }
                } catch (java.io.IOException e) {
                    // closed
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        pushSocket = socket;
        pushThread = accept;
    }

    /** The socket push's port, as the app's push_port string names it. */
    public static final int PUSH_PORT = 18317;
    static java.net.ServerSocket pushSocket;
    static Thread pushThread;

    @Override
    public void register(StubServer server) throws Exception {
        server.handle("/app/AppConfig", r -> {
            if (!APP_ID.equals(r.get("AppID"))) {
                return StubServer.xml(false, "Unknown app " + r.get("AppID"), "");
            }
            return StubServer.xml(true, "", StubServer.data(server.config));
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
        server.handle("/apns/CheckNew", r -> {
            if (r.user == null) {
                return StubServer.xml(false, "Not logged in", "");
            }
            StringBuilder body = new StringBuilder();
            for (String message : pushMessages()) {
                if (Long.parseLong(message.replaceAll("(?s).*<NewLastID>(\\d+)</NewLastID>.*", "$1")) > r.getInt("LastID", 0)) {
                    body.append(message);
                }
            }
            return StubServer.xml(true, "", body.toString());
        });
        startPushSocket();
        server.handle("/images/", r -> Files.readAllBytes(StubServer.dataFile(r.path.substring(1)).toPath()));
    }
}
