// Part of the stand-in for the app's server (which can't be had): the WeShop message paths (the last
// message of each conversation, a conversation's history, sending). Messages are kept in memory. JSON answers.
package stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WeShopMessageRoutes implements Routes {
    /** Every message, oldest first: From, To, Time, Content, ItemId, Id and Read (by its receiver). */
    public static final List<Map<String, String>> messages = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        // The server may be started again in this process: each start begins from the data files.
        messages.clear();
        try {
            for (Map<String, String> m : WeShopUserRoutes.rows("messages.xml", "Msg")) {
                m.put("Id", String.valueOf(messages.size() + 1));
                m.put("Read", "0");
                messages.add(m);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        server.handle("/weshop/user/WsMsgLast", r -> last(r));
        server.handle("/weshop/user/WsMsgHistory", r -> history(r));
        server.handle("/weshop/user/WsMsgAdd", r -> add(r));
    }

    private static String other(Map<String, String> m, String me) {
        return m.get("From").equals(me) ? m.get("To") : m.get("From");
    }

    private static String pageInfo(int page, int pages, int records) {
        return ",\"PageInfo\":{\"Page\":" + page + ",\"PageCount\":" + pages + ",\"RecordCount\":" + records + "}";
    }

    /** The newest message of each conversation of the session's user, newest first, page Page of Size. */
    private synchronized String last(StubServer.Request r) {
        Map<String, String> me = WeShopUserRoutes.me(r);
        if (me == null) {
            return StubServer.json(false, "Please log in", "");
        }
        String uid = me.get("Uid");
        Map<String, Map<String, String>> newest = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, String> m = messages.get(i);
            if (m.get("From").equals(uid) || m.get("To").equals(uid)) {
                newest.putIfAbsent(other(m, uid), m);
                if (m.get("To").equals(uid) && m.get("Read").equals("0")) {
                    unread.merge(other(m, uid), 1, Integer::sum);
                }
            }
        }
        List<String> others = new ArrayList<>(newest.keySet());
        int size = Math.max(1, r.getInt("Size", 20));
        int page = Math.max(1, r.getInt("Page", 1));
        StringBuilder list = new StringBuilder();
        for (int i = (page - 1) * size; i < Math.min(others.size(), page * size); i++) {
            Map<String, String> m = newest.get(others.get(i));
            Map<String, String> u = WeShopUserRoutes.users.get(others.get(i));
            list.append(list.length() > 0 ? "," : "").append("{\"Id\":").append(u.get("Uid")).append(",\"Name\":")
                    .append(WeShopUserRoutes.q(u.get("Name"))).append(",\"Avatar\":")
                    .append(WeShopUserRoutes.q(WeShopUserRoutes.avatar(u.get("Uid")))).append(",\"Content\":")
                    .append(WeShopUserRoutes.q(m.get("Content"))).append(",\"Time\":").append(WeShopUserRoutes.q(m.get("Time")))
                    .append(",\"Unread\":").append(unread.getOrDefault(u.get("Uid"), 0)).append(",\"Params\":\"ToUid=")
                    .append(u.get("Uid")).append("\"}");
        }
        return StubServer.json(true, "", pageInfo(page, Math.max(1, (others.size() + size - 1) / size), others.size())
                + ",\"Messages\":[" + list + "]");
    }

    private static String messageJson(Map<String, String> m, String me) {
        return "{\"Id\":" + m.get("Id") + ",\"Uid\":" + m.get("From") + ",\"FromSelf\":" + (m.get("From").equals(me) ? 1 : 0)
                + ",\"Avatar\":" + WeShopUserRoutes.q(WeShopUserRoutes.avatar(m.get("From"))) + ",\"Content\":"
                + WeShopUserRoutes.q(m.get("Content")) + ",\"Time\":" + WeShopUserRoutes.q(m.get("Time")) + ",\"ItemId\":"
                + m.get("ItemId") + "}";
    }

    /** Page Page of a conversation with ToUid, newest page first and each page newest first; marks them read. */
    private synchronized String history(StubServer.Request r) throws Exception {
        Map<String, String> me = WeShopUserRoutes.me(r);
        String to = r.get("ToUid");
        if (me == null || WeShopUserRoutes.users.get(to) == null) {
            return StubServer.json(false, me == null ? "Please log in" : "No such user: " + to, "");
        }
        String uid = me.get("Uid");
        List<Map<String, String>> talk = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, String> m = messages.get(i);
            if (m.get("From").equals(uid) && m.get("To").equals(to) || m.get("From").equals(to) && m.get("To").equals(uid)) {
                talk.add(m);
            }
        }
        int size = Math.max(1, r.getInt("Size", 10));
        int page = Math.max(1, r.getInt("Page", 1));
        StringBuilder list = new StringBuilder();
        StringBuilder shared = new StringBuilder();
        for (int i = (page - 1) * size; i < Math.min(talk.size(), page * size); i++) {
            Map<String, String> m = talk.get(i);
            if (m.get("To").equals(uid)) {
                m.put("Read", "1");
            }
            list.append(list.length() > 0 ? "," : "").append(messageJson(m, uid));
            for (Map<String, String> it : WeShopUserRoutes.rows("items.xml", "Item")) {
                if (it.get("Id").equals(m.get("ItemId"))) {
                    shared.append(shared.length() > 0 ? "," : "").append("{\"Id\":").append(it.get("Id"))
                            .append(",\"Name\":").append(WeShopUserRoutes.q(it.get("Title"))).append(",\"Image\":")
                            .append(WeShopUserRoutes.q(WeShopUserRoutes.avatar(it.get("Uid")))).append(",\"Detail\":")
                            .append(WeShopUserRoutes.q(it.get("Detail") + ", " + it.get("Price"))).append("}");
                }
            }
        }
        return StubServer.json(true, "", pageInfo(page, Math.max(1, (talk.size() + size - 1) / size), talk.size())
                + ",\"Messages\":[" + list + "],\"SharedItems\":[" + shared + "]");
    }

    /** Stores a message from the session's user to ToUid and answers it as the history shows it. */
    private synchronized String add(StubServer.Request r) {
        Map<String, String> me = WeShopUserRoutes.me(r);
        String to = r.get("ToUid");
        if (me == null || WeShopUserRoutes.users.get(to) == null) {
            return StubServer.json(false, me == null ? "Please log in" : "No such user: " + to, "");
        }
        if (r.get("Msg").trim().isEmpty()) {
            return StubServer.json(false, "The message is empty", "");
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("From", me.get("Uid"));
        m.put("To", to);
        m.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.put("Content", r.get("Msg"));
        m.put("ItemId", "0");
        m.put("Id", String.valueOf(messages.size() + 1));
        m.put("Read", "0");
        messages.add(m);
        return StubServer.json(true, "Sent", ",\"Item\":" + messageJson(m, me.get("Uid")));
    }
}
