// Part of the stand-in for the app's server (which can't be had): the WeShop user paths (phone login with
// a code the stand-in sends and checks, user info, personal centre, follow, friend dynamics). JSON answers.
package stub;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class WeShopUserRoutes implements Routes {
    /** Users by uid, each field by its tag name (Uid, Phone, Name, Fans, Follows, Hide). */
    static final Map<String, Map<String, String>> users = new HashMap<>();
    /** Session string of the app to the WeShop uid logged in on it. */
    static final Map<String, String> wsSessions = new HashMap<>();
    /** The last code sent to each phone; tests read it as the phone's owner would. */
    public static final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    /** The rows of a data file under weshop/, each a map of its child elements' text. */
    static List<Map<String, String>> rows(String file, String tag) throws Exception {
        List<Map<String, String>> list = new ArrayList<>();
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(StubServer.dataFile("weshop/" + file)).getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            Map<String, String> row = new HashMap<>();
            NodeList kids = ((Element) nodes.item(i)).getChildNodes();
            for (int j = 0; j < kids.getLength(); j++) {
                if (kids.item(j) instanceof Element) {
                    row.put(((Element) kids.item(j)).getTagName(), kids.item(j).getTextContent());
                }
            }
            list.add(row);
        }
        return list;
    }

    static String q(Object s) {
        return "\"" + String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String avatar(String uid) {
        return "/weshop/user/WsImage.ashx?Name=avatar&Uid=" + uid;
    }

    /** The WeShop user of the request's session, or null when none logged in by phone. */
    static Map<String, String> me(StubServer.Request r) {
        String uid = wsSessions.get(r.get("LoginStr"));
        return uid == null ? null : users.get(uid);
    }

    static String userJson(Map<String, String> u) {
        return "{\"Uid\":" + q(u.get("Uid")) + ",\"Name\":" + q(u.get("Name")) + ",\"AvatarUrl\":"
                + q(avatar(u.get("Uid"))) + "}";
    }

    /** The shop's primary and secondary targets for a user: addresses that name the user. */
    static String shopTargets(Map<String, String> u) {
        return ",\"PrimaryTarget\":" + q("/weshop/Shop.html?Uid=" + u.get("Uid")) + ",\"SecondaryTarget\":"
                + q("/weshop/MyShop.html?Uid=" + u.get("Uid"));
    }

    private static boolean follows(Map<String, String> u, String uid) {
        return ("," + u.get("Follows") + ",").contains("," + uid + ",");
    }

    @Override
    public void register(StubServer server) {
        // The server may be started again in this process: each start begins from the data files.
        users.clear();
        wsSessions.clear();
        codes.clear();
        try {
            for (Map<String, String> u : rows("users.xml", "User")) {
                users.put(u.get("Uid"), u);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        server.handle("/weshop/login/WsUserLoginSendPhoneCode", r -> {
            String phone = r.get("phone");
            if (!phone.matches("1\\d{10}")) {
                return StubServer.json(false, "Not a mobile number: " + phone, "");
            }
            String code = String.valueOf(1000 + random.nextInt(9000));
            codes.put(phone, code);
            return StubServer.json(true, "Code sent to " + phone, "");
        });
        server.handle("/weshop/login/WsUserLoginByPhone", r -> {
            String phone = r.get("phone");
            String code = codes.get(phone);
            if (r.get("code").isEmpty() || code == null || !code.equals(r.get("code"))) {
                return StubServer.json(false, "Wrong code for " + phone, "");
            }
            if (r.get("LoginStr").isEmpty()) {
                return StubServer.json(false, "No session", "");
            }
            codes.remove(phone);
            Map<String, String> user = null;
            for (Map<String, String> u : users.values()) {
                if (phone.equals(u.get("Phone"))) {
                    user = u;
                }
            }
            if (user == null) {
                user = new HashMap<>();
                user.put("Uid", String.valueOf(users.size() + 1));
                user.put("Phone", phone);
                user.put("Name", "User " + phone.substring(7));
                user.put("Fans", "0");
                user.put("Follows", "");
                user.put("Hide", "0");
                users.put(user.get("Uid"), user);
            }
            wsSessions.put(r.get("LoginStr"), user.get("Uid"));
            return StubServer.json(true, "Welcome, " + user.get("Name"), ",\"UserInfo\":{\"User\":" + userJson(user)
                    + ",\"HideAccount\":" + q(user.get("Hide")) + shopTargets(user) + "}");
        });
        server.handle("/weshop/user/WsUserInfo", r -> {
            Map<String, String> me = me(r);
            if (me == null) {
                return StubServer.json(false, "Please log in", "");
            }
            return StubServer.json(true, "", ",\"UserInfo\":{\"User\":" + userJson(me) + ",\"HideAccount\":"
                    + q(me.get("Hide")) + shopTargets(me) + "}");
        });
        server.handle("/weshop/user/WsImage", r -> Files.readAllBytes(StubServer.dataFile("weshop/avatar.png").toPath()));
        server.handle("/weshop/user/WsUserHome", r -> home(r));
        server.handle("/weshop/user/WsUserFollow", r -> follow(r, true));
        server.handle("/weshop/user/WsUserUnfollow", r -> follow(r, false));
        server.handle("/weshop/user/WsFriendDynamic", r -> dynamics(r));
        // the shop's primary and secondary targets: web pages for the WeShop user the address names
        for (String page : new String[]{"Shop", "MyShop"}) {
            server.handle("/weshop/" + page, r -> "<html><body><h1>" + page + "</h1><p>"
                    + (users.get(r.get("Uid")) == null ? "Guest" : StubServer.esc(users.get(r.get("Uid")).get("Name"))) + "</p></body></html>");
        }
    }

    /** A personal centre: the profile, page Page of the user's dynamics (Size a page) and the user's goods. */
    private String home(StubServer.Request r) throws Exception {
        Map<String, String> u = users.get(r.get("hpUid"));
        if (u == null) {
            return StubServer.json(false, "No such user: " + r.get("hpUid"), "");
        }
        Map<String, String> me = me(r);
        boolean followed = me != null && follows(me, u.get("Uid"));
        int followCount = u.get("Follows").isEmpty() ? 0 : u.get("Follows").split(",").length;
        StringBuilder entries = new StringBuilder();
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, String> d : rows("dynamics.xml", "Dynamic")) {
            if (d.get("Uid").equals(u.get("Uid"))) {
                all.add(d);
            }
        }
        int size = Math.max(1, r.getInt("Size", 20));
        int page = Math.max(1, r.getInt("Page", 1));
        int pages = Math.max(1, (all.size() + size - 1) / size);
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Map<String, String> d = all.get(i);
            boolean pictures = !d.get("Images").isEmpty();
            entries.append(entries.length() > 0 ? "," : "").append("{\"Type\":").append(pictures ? 3 : 4)
                    .append(",\"Source\":").append(userJson(u)).append(",\"Subtitle\":").append(q(d.get("Content")))
                    .append(",\"Picture\":{\"Images\":[").append(pictures ? q(d.get("Images").split(",")[0]) : "")
                    .append("],\"Description\":").append(q(d.get("Price"))).append(",\"Action\":{\"Type\":400,\"Name\":")
                    .append(q(d.get("Content"))).append("}},\"Tag\":{\"Text\":").append(q(d.get("Location")))
                    .append(",\"ShowIcon\":").append(d.get("Likes").equals("0") ? 0 : 1)
                    .append(",\"Action\":{\"Type\":400,\"Name\":").append(q(d.get("Location"))).append("}}}");
        }
        StringBuilder goods = new StringBuilder();
        for (Map<String, String> it : rows("items.xml", "Item")) {
            if (it.get("Uid").equals(u.get("Uid"))) {
                goods.append(goods.length() > 0 ? "," : "").append("{\"Title\":").append(q(it.get("Title")))
                        .append(",\"Price\":").append(q(it.get("Price"))).append(",\"Images\":[")
                        .append(q(avatar(u.get("Uid")))).append("],\"Target\":{\"Type\":200009,\"Name\":")
                        .append(q(it.get("Title"))).append(",\"ActionParam\":\"&hpUid=").append(u.get("Uid")).append("\"}}");
            }
        }
        String path = "/weshop/user/" + (followed ? "WsUserUnfollow" : "WsUserFollow") + ".ashx?hpUid=" + u.get("Uid");
        return StubServer.json(true, "", ",\"Profile\":{\"User\":" + userJson(u) + ",\"Count\":" + u.get("Fans")
                + ",\"Followed\":" + (followed ? 1 : 0) + ",\"ModulePath\":" + q(path) + "},\"PageInfo\":{\"Page\":" + page
                + ",\"PageCount\":" + pages + ",\"FollowCount\":" + followCount + ",\"FansCount\":" + u.get("Fans")
                + "},\"Entries\":[" + entries + "],\"Goods\":[" + goods + "]");
    }

    private String follow(StubServer.Request r, boolean on) {
        Map<String, String> me = me(r);
        Map<String, String> u = users.get(r.get("hpUid"));
        if (me == null || u == null) {
            return StubServer.json(false, me == null ? "Please log in" : "No such user", "");
        }
        if (follows(me, u.get("Uid")) == on) {
            return StubServer.json(false, on ? "Already following" : "Not following", "");
        }
        List<String> list = new ArrayList<>(List.of(me.get("Follows").isEmpty() ? new String[0] : me.get("Follows").split(",")));
        if (on) {
            list.add(u.get("Uid"));
        } else {
            list.remove(u.get("Uid"));
        }
        me.put("Follows", String.join(",", list));
        u.put("Fans", String.valueOf(Integer.parseInt(u.get("Fans")) + (on ? 1 : -1)));
        return StubServer.json(true, on ? "Following " + u.get("Name") : "Unfollowed", "");
    }

    /** The dynamics of the users the session's user follows, newest first, of one Kind when asked. */
    private String dynamics(StubServer.Request r) throws Exception {
        Map<String, String> me = me(r);
        if (me == null) {
            return StubServer.json(false, "Please log in", "");
        }
        StringBuilder list = new StringBuilder();
        int n = 0;
        for (Map<String, String> d : rows("dynamics.xml", "Dynamic")) {
            if ((follows(me, d.get("Uid")) || d.get("Uid").equals(me.get("Uid")))
                    && (r.get("Kind").isEmpty() || r.get("Kind").equals(d.get("Kind")))) {
                n++;
                StringBuilder images = new StringBuilder();
                for (String s : d.get("Images").isEmpty() ? new String[0] : d.get("Images").split(",")) {
                    images.append(images.length() > 0 ? "," : "").append(q(s));
                }
                list.append(list.length() > 0 ? "," : "").append("{\"Type\":").append(d.get("Kind"))
                        .append(",\"Source\":").append(userJson(users.get(d.get("Uid")))).append(",\"Subtitle\":")
                        .append(q(d.get("Content"))).append(",\"Time\":").append(q(d.get("Time")))
                        .append(",\"Location\":").append(q(d.get("Location"))).append(",\"Likes\":").append(d.get("Likes"))
                        .append(",\"Replies\":").append(d.get("Replies")).append(",\"Comments\":").append(d.get("Comments"))
                        .append(",\"Picture\":{\"Images\":[").append(images).append("],\"Description\":")
                        .append(q(d.get("Price"))).append("}}");
            }
        }
        return StubServer.json(true, "", ",\"PageInfo\":{\"Page\":1,\"PageCount\":1,\"RecordCount\":" + n
                + "},\"Entries\":[" + list + "]");
    }
}
