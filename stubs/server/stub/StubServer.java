// Stand-in for the app's server, which can't be had: plain Java on loopback. It serves the paths the app
// requests, reads its content from the data files under stubs/server/data and computes each answer from
// the request; sessions and what users change are kept in memory.
package stub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StubServer {
    /** The port that the app's server_url string names. */
    public static final int PORT = 18316;
    /** The routes class of each part of the app. */
    private static final String[] ROUTES = {
        "stub.CoreRoutes",
        "stub.ListRoutes",
        "stub.ShakeRoutes",
        "stub.PageRoutes",
        "stub.AccountRoutes",
        "stub.WeShopShopRoutes",
        "stub.WeShopAddressRoutes",
        "stub.DetailRoutes",
        "stub.WebRoutes",
        "stub.WeShopUserRoutes",
        "stub.WeShopMessageRoutes",
    };
    private static StubServer running;

    /** One request: its path without extension, its query parameters and the user of its session. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        public final String user;

        Request(String path, Map<String, String> params, String user) {
            this.path = path;
            this.params = params;
            this.user = user;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** Answers a request: a String (XML, or JSON when it starts with "{") or a byte[] image. */
    public interface Handler {
        Object answer(Request request) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Users by name: [password, session string]. */
    public final Map<String, String[]> users = new LinkedHashMap<>();
    /** Session string to user name. */
    public final Map<String, String> sessions = new HashMap<>();
    /** The configuration that /app/AppConfig serves; a server set up with a home web page serves core/home.xml. */
    public String config = "core/config.xml";

    private StubServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.start();
        try {
            for (String name : ROUTES) {
                ((Routes) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            }
        } catch (Exception e) {
            http.stop(0);
            throw e;
        }
    }

    /** Starts the server once for this process and returns it. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            // Each Robolectric sandbox loads this class anew: the server of an earlier sandbox in this JVM
            // is stopped first, through the stop it left in the system properties.
            Object earlier = System.getProperties().get("stub.stop");
            if (earlier instanceof Runnable) {
                ((Runnable) earlier).run();
            }
            running = new StubServer();
            System.getProperties().put("stub.stop", (Runnable) StubServer::stop);
        }
        return running;
    }

    /** Stops it, as when the server is down. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            try {
                CoreRoutes.pushSocket.close();
                // The port is free once the accepting thread has left accept().
                CoreRoutes.pushThread.join(5000);
            } catch (IOException | InterruptedException e) {
                // already closed
            }
            running = null;
        }
    }

    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The handler registered for a path so far, so a later routes class can answer around it. */
    public Handler handler(String path) {
        return handlers.get(path);
    }

    /** A data file under stubs/server/data. */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
    }

    public static File dataFile(String name) {
        File base = new File("stubs/server/data");
        if (!base.isDirectory()) {
            base = new File(System.getProperty("stub.data", "stubs/server/data"));
        }
        return new File(base, name);
    }

    /** An XML answer: the status, then the body's elements. */
    public static String xml(boolean success, String message, String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><Response><StatusInfo><Success>" + (success ? 1 : 0)
                + "</Success><Message>" + esc(message) + "</Message></StatusInfo>" + body + "</Response>";
    }

    /** A JSON answer: the status, then the body's members (a leading comma included). */
    public static String json(boolean success, String message, String members) {
        return "{\"StatusInfo\":{\"Success\":" + (success ? 1 : 0) + ",\"Message\":\"" + message.replace("\"", "\\\"")
                + "\"}" + members + "}";
    }

    public static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int dot = path.lastIndexOf('.');
        if (dot > path.lastIndexOf('/') && !path.startsWith("/images/")) {
            path = path.substring(0, dot);
        }
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            params.put("_body", body.toString("UTF-8"));
        }
        Handler handler = handlers.get(path);
        if (handler == null && path.startsWith("/images/")) {
            handler = handlers.get("/images/");
        }
        int code = 200;
        byte[] out;
        String type = "text/xml; charset=utf-8";
        try {
            if (handler == null) {
                code = 404;
                out = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer = handler.answer(new Request(path, params, sessions.get(params.get("LoginStr"))));
                if (answer instanceof byte[]) {
                    out = (byte[]) answer;
                    type = "image/png";
                } else {
                    out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                    if (((String) answer).startsWith("{")) {
                        type = "application/json; charset=utf-8";
                    }
                }
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }
}
