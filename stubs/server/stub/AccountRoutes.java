// Part of the stand-in for the app's server: the account paths (log in, register, change name and
// password, log out) and the update check. Users and sessions are the server's own (StubServer.users).
// Passwords come in the POST body, never in the URL.
package stub;

import java.net.URLDecoder;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountRoutes implements Routes {
    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        try {
            Matcher m = Pattern.compile("<User><Name>(.*?)</Name><PassWord>(.*?)</PassWord></User>")
                    .matcher(StubServer.data("account/users.xml"));
            while (m.find()) {
                server.users.putIfAbsent(m.group(1), new String[]{m.group(2), ""});
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        server.handle("/passport/UserLogin", r -> {
            String[] user = server.users.get(r.get("u"));
            if (user == null || !user[0].equals(form(r, "p"))) {
                return StubServer.xml(false, "Wrong user name or password", "");
            }
            return StubServer.xml(true, "Welcome, " + r.get("u"), "<LoginStr>" + newSession(server, r.get("u")) + "</LoginStr>");
        });
        server.handle("/passport/UserReg", r -> {
            String name = r.get("UserName");
            if (name.isEmpty() || form(r, "PassWord").isEmpty()) {
                return StubServer.xml(false, "User name and password are required", "");
            }
            if (server.users.containsKey(name)) {
                return StubServer.xml(false, "The user name " + name + " is taken", "");
            }
            server.users.put(name, new String[]{form(r, "PassWord"), ""});
            return StubServer.xml(true, "Registered " + name, "<LoginStr>" + newSession(server, name) + "</LoginStr>");
        });
        server.handle("/passport/UserNameEdit", r -> {
            String[] user = r.user == null ? null : server.users.get(r.user);
            String name = r.get("NewUserName").trim();
            if (user == null) {
                return StubServer.xml(false, "Not logged in", "");
            }
            if (!user[0].equals(form(r, "PassWord"))) {
                return StubServer.xml(false, "Wrong password", "");
            }
            if (name.isEmpty() || server.users.containsKey(name)) {
                return StubServer.xml(false, "The user name " + name + " is not available", "");
            }
            server.users.remove(r.user);
            server.users.put(name, user);
            server.sessions.remove(r.get("LoginStr"));
            return StubServer.xml(true, "Your user name is now " + name, "<LoginStr>" + newSession(server, name) + "</LoginStr>");
        });
        server.handle("/passport/UserPswEdit", r -> {
            String[] user = r.user == null ? null : server.users.get(r.user);
            if (user == null) {
                return StubServer.xml(false, "Not logged in", "");
            }
            if (!user[0].equals(form(r, "OldPassWord"))) {
                return StubServer.xml(false, "The old password is wrong", "");
            }
            if (form(r, "NewPassWord").length() < 6) {
                return StubServer.xml(false, "The new password needs at least 6 characters", "");
            }
            user[0] = form(r, "NewPassWord");
            return StubServer.xml(true, "Password changed", "");
        });
        server.handle("/weshop/login/WsUserLogout", r -> {
            if (r.user == null) {
                return StubServer.xml(false, "Not logged in", "");
            }
            server.sessions.remove(r.get("LoginStr"));
            return StubServer.xml(true, "Logged out " + r.user, "");
        });
        // The notice check (with LastID) stays the core's; without LastID the app asks for its newest version.
        StubServer.Handler notices = server.handler("/utility/Update");
        server.handle("/utility/Update", r -> {
            if (r.params.containsKey("LastID")) {
                return notices.answer(r);
            }
            String release = StubServer.data("account/update.xml");
            return StubServer.xml(true, "", release.substring(9, release.indexOf("</Release>")));
        });
    }

    /** A field of the request's url-encoded POST body. */
    private static String form(StubServer.Request r, String name) throws Exception {
        for (String pair : r.get("_body").split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }

    private String newSession(StubServer server, String name) {
        String session = Long.toHexString(random.nextLong());
        server.users.get(name)[1] = session;
        server.sessions.put(session, name);
        return session;
    }
}
