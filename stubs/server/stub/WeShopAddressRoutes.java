// Part of the stand-in for the app's server: the shop's receiver addresses and the region tree
// (provinces, cities, districts from data/weshop/addr_cities.xml); each user's addresses kept in memory.
package stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WeShopAddressRoutes implements Routes {
    /** One receiver address of a user. */
    static final class Receiver {
        int id, province, city, district;
        String address, name, mobile, postCode;
        boolean isDefault;
    }

    /** Region id to [parent id, name]. */
    private static final Map<Integer, Object[]> regions = new LinkedHashMap<>();
    /** Receivers by user, seeded from addr_receivers.xml on a user's first request. */
    private static final Map<String, List<Receiver>> receivers = new LinkedHashMap<>();
    private static int nextId = 100;

    static synchronized List<Receiver> receiversOf(String user) throws Exception {
        String key = user == null ? "" : user;
        if (!receivers.containsKey(key)) {
            List<Receiver> list = new ArrayList<>();
            Matcher m = Pattern.compile("<Receiver>(.*?)</Receiver>", Pattern.DOTALL)
                    .matcher(StubServer.data("weshop/addr_receivers.xml"));
            while (m.find()) {
                Receiver r = new Receiver();
                r.id = nextId++;
                r.province = Integer.parseInt(tag(m.group(1), "Province"));
                r.city = Integer.parseInt(tag(m.group(1), "City"));
                r.district = Integer.parseInt(tag(m.group(1), "District"));
                r.address = tag(m.group(1), "Address");
                r.name = tag(m.group(1), "ReceiverName");
                r.mobile = tag(m.group(1), "MobileNumber");
                r.postCode = tag(m.group(1), "PostCode");
                r.isDefault = list.isEmpty();
                list.add(r);
            }
            receivers.put(key, list);
        }
        return receivers.get(key);
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    private static String name(int id) {
        Object[] r = regions.get(id);
        return r == null ? "" : (String) r[1];
    }

    private static int parent(int id) {
        Object[] r = regions.get(id);
        return r == null ? -1 : (Integer) r[0];
    }

    static String fullAddress(Receiver r) {
        return name(r.province) + " " + name(r.city) + " " + name(r.district) + " " + r.address;
    }

    static String toXml(Receiver r) {
        return "<ID>" + r.id + "</ID><Province>" + r.province + "</Province><City>" + r.city + "</City><District>"
                + r.district + "</District><Address>" + StubServer.esc(r.address) + "</Address><FullAddress>"
                + StubServer.esc(fullAddress(r)) + "</FullAddress><ReceiverName>" + StubServer.esc(r.name)
                + "</ReceiverName><MobileNumber>" + StubServer.esc(r.mobile) + "</MobileNumber><PostCode>"
                + StubServer.esc(r.postCode) + "</PostCode><IsDefault>" + (r.isDefault ? 1 : 0) + "</IsDefault>";
    }

    /** The request's fields into r; the first problem found, or null. */
    private static String fill(StubServer.Request q, Receiver r) {
        int province = q.getInt("Province", 0), city = q.getInt("City", 0), district = q.getInt("District", 0);
        if (parent(province) != 1 || parent(city) != province || parent(district) != city) {
            return "Choose a province, a city in it and a district in that.";
        }
        if (q.get("address").trim().isEmpty() || q.get("receiverName").trim().isEmpty()) {
            return "The street address and the receiver are needed.";
        }
        if (!q.get("mobileNumber").matches("\\d{6,15}")) {
            return "The mobile number must be 6 to 15 digits.";
        }
        if (!q.get("postCode").matches("\\d{4,10}")) {
            return "The post code must be 4 to 10 digits.";
        }
        r.province = province;
        r.city = city;
        r.district = district;
        r.address = q.get("address").trim();
        r.name = q.get("receiverName").trim();
        r.mobile = q.get("mobileNumber");
        r.postCode = q.get("postCode");
        return null;
    }

    private static void makeDefault(List<Receiver> list, Receiver r) {
        for (Receiver other : list) {
            other.isDefault = other == r;
        }
    }

    @Override
    public void register(StubServer server) {
        // The server may be started again in this process: each start begins from the data files.
        regions.clear();
        receivers.clear();
        try {
            Matcher m = Pattern.compile("<City><ID>(\\d+)</ID><Parent>(\\d+)</Parent><Name>(.*?)</Name></City>")
                    .matcher(StubServer.data("weshop/addr_cities.xml"));
            synchronized (regions) {
                regions.clear();
                while (m.find()) {
                    regions.put(Integer.parseInt(m.group(1)), new Object[]{Integer.parseInt(m.group(2)), m.group(3)});
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.handle("/weshop/user/WsCityList", q -> {
            int parentId = q.getInt("ParentID", 0);
            if (parentId != 1 && !regions.containsKey(parentId)) {
                return StubServer.xml(false, "No such region.", "");
            }
            StringBuilder out = new StringBuilder("<Cities>");
            for (Map.Entry<Integer, Object[]> e : regions.entrySet()) {
                if ((Integer) e.getValue()[0] == parentId) {
                    out.append("<City><ID>").append(e.getKey()).append("</ID><Name>")
                            .append(StubServer.esc((String) e.getValue()[1])).append("</Name></City>");
                }
            }
            return StubServer.xml(true, "", out.append("</Cities>").toString());
        });
        handle(server, "/weshop/user/WsReceiverList", q -> {
            StringBuilder out = new StringBuilder("<Receivers>");
            synchronized (WeShopAddressRoutes.class) {
                for (Receiver r : receiversOf(q.user)) {
                    out.append("<Receiver>").append(toXml(r)).append("</Receiver>");
                }
            }
            return StubServer.xml(true, "", out.append("</Receivers>").toString());
        });
        handle(server, "/weshop/user/WsReceiverAdd", q -> {
            synchronized (WeShopAddressRoutes.class) {
                List<Receiver> list = receiversOf(q.user);
                Receiver r = new Receiver();
                String problem = fill(q, r);
                if (problem != null) {
                    return StubServer.xml(false, problem, "");
                }
                r.id = nextId++;
                list.add(r);
                if (list.size() == 1 || "true".equals(q.get("IsDefault"))) {
                    makeDefault(list, r);
                }
                return StubServer.xml(true, "", "<ID>" + r.id + "</ID>");
            }
        });
        handle(server, "/weshop/user/WsReceiverModify", q -> {
            synchronized (WeShopAddressRoutes.class) {
                List<Receiver> list = receiversOf(q.user);
                for (Receiver r : list) {
                    if (r.id == q.getInt("ID", -1)) {
                        Receiver changed = new Receiver();
                        String problem = fill(q, changed);
                        if (problem != null) {
                            return StubServer.xml(false, problem, "");
                        }
                        fill(q, r);
                        if ("true".equals(q.get("IsDefault"))) {
                            makeDefault(list, r);
                        }
                        return StubServer.xml(true, "", "");
                    }
                }
                return StubServer.xml(false, "No such receiver address.", "");
            }
        });
    }

    /** Registers a path that needs a logged-in user: without a known session it answers a failed status. */
    static void handle(StubServer server, String path, StubServer.Handler handler) {
        server.handle(path, q -> q.user == null ? StubServer.xml(false, "Please log in first.", "") : handler.answer(q));
    }
}
