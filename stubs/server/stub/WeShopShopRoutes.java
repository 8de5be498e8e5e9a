// Part of the stand-in for the app's server: the shop's cart, orders, payment info and logistics. Each
// user's cart (seeded from data/weshop/shop_cart.xml) and orders (seeded from shop_orders.xml) are kept in
// memory; totals and counts are computed; packages and their steps come from shop_logistics.xml (a step's
// day may be given relative to today).
package stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WeShopShopRoutes implements Routes {
    private static final int PAGE_SIZE = 20;
    /** The state each FilterType lists: 1 and 3 unpaid, 4 paid, 5 shipped, 6 received, 8 refunded (0 all, 2 and 7 none). */
    private static final String[] FILTER_STATES = {"", "Unpaid", "", "Unpaid", "Paid", "Shipped", "Received", "", "Refunded"};
    private final Map<String, List<String[]>> carts = new LinkedHashMap<>();
    private final Map<String, List<String[]>> orders = new LinkedHashMap<>();
    private int nextTid = 9000;

    /** Each element's child texts, in the order of names. */
    private static List<String[]> rows(String file, String element, String... names) throws Exception {
        List<String[]> out = new ArrayList<>();
        Matcher m = Pattern.compile("<" + element + ">(.*?)</" + element + ">", Pattern.DOTALL).matcher(StubServer.data(file));
        while (m.find()) {
            String[] row = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                row[i] = WeShopAddressRoutes.tag(m.group(1), names[i]);
            }
            out.add(row);
        }
        return out;
    }

    /** Cart rows: ID, ShopID, ShopName, ShopIcon, Name, Icon, Price, Count. */
    private List<String[]> cart(String user) throws Exception {
        String key = user == null ? "" : user;
        if (!carts.containsKey(key)) {
            carts.put(key, rows("weshop/shop_cart.xml", "Item", "ID", "ShopID", "ShopName", "ShopIcon", "Name", "Icon", "Price", "Count"));
        }
        return carts.get(key);
    }

    /** Order rows: TID, State, Paid, Total, Title; newest first. */
    private List<String[]> orders(String user) throws Exception {
        String key = user == null ? "" : user;
        if (!orders.containsKey(key)) {
            orders.put(key, rows("weshop/shop_orders.xml", "Order", "TID", "State", "Paid", "Total", "Title"));
        }
        return orders.get(key);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String itemXml(String[] r) {
        return "<Item><ID>" + r[0] + "</ID><Name>" + StubServer.esc(r[4]) + "</Name><Icon>" + r[5] + "</Icon><Price>"
                + r[6] + "</Price><Count>" + r[7] + "</Count></Item>";
    }

    /** The cart rows named by "1,2,3", or null when any is not in the cart or none is named. */
    private List<String[]> chosen(List<String[]> cart, String ids) {
        List<String[]> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            String[] found = null;
            for (String[] r : cart) {
                if (r[0].equals(id.trim())) {
                    found = r;
                }
            }
            if (found == null) {
                return null;
            }
            out.add(found);
        }
        return out;
    }

    private String[] order(String user, String tid) throws Exception {
        for (String[] o : orders(user)) {
            if (o[0].equals(tid)) {
                return o;
            }
        }
        return null;
    }

    @Override
    public void register(StubServer server) {
        WeShopAddressRoutes.handle(server, "/weshop/order/WsShopCartList", q -> {
            synchronized (this) {
                StringBuilder out = new StringBuilder("<Groups>");
                String shop = null;
                for (String[] r : cart(q.user)) {
                    if (!r[1].equals(shop)) {
                        out.append(shop == null ? "" : "</Items></Group>").append("<Group><ShopID>").append(r[1])
                                .append("</ShopID><ShopName>").append(StubServer.esc(r[2])).append("</ShopName><ShopIcon>")
                                .append(r[3]).append("</ShopIcon><Items>");
                        shop = r[1];
                    }
                    out.append(itemXml(r));
                }
                return StubServer.xml(true, "", out.append(shop == null ? "" : "</Items></Group>").append("</Groups>").toString());
            }
        });
        WeShopAddressRoutes.handle(server, "/weshop/order/WsShopCartListSimple", q -> {
            synchronized (this) {
                int count = 0;
                for (String[] r : cart(q.user)) {
                    count += Integer.parseInt(r[7]);
                }
                return StubServer.xml(true, "", "<CartCount>" + count + "</CartCount>");
            }
        });
        WeShopAddressRoutes.handle(server, "/weshop/order/WsOrderConfirm", q -> {
            synchronized (this) {
                List<String[]> items = chosen(cart(q.user), q.get("CartIDs"));
                if (items == null) {
                    return StubServer.xml(false, "Those items are no longer in your cart.", "");
                }
                StringBuilder out = new StringBuilder("<CartIDs>" + q.get("CartIDs") + "</CartIDs><Items>");
                int count = 0;
                double total = 0;
                for (String[] r : items) {
                    out.append(itemXml(r));
                    count += Integer.parseInt(r[7]);
                    total += Double.parseDouble(r[6]) * Integer.parseInt(r[7]);
                }
                out.append("</Items><TotalCount>").append(count).append("</TotalCount><TotalPrice>").append(money(total))
                        .append("</TotalPrice>");
                for (WeShopAddressRoutes.Receiver r : WeShopAddressRoutes.receiversOf(q.user)) {
                    if (r.isDefault) {
                        out.append("<Receiver>").append(WeShopAddressRoutes.toXml(r)).append("</Receiver>");
                    }
                }
                return StubServer.xml(true, "", out.toString());
            }
        });
        WeShopAddressRoutes.handle(server, "/weshop/order/WsOrderSubmit", q -> {
            synchronized (this) {
                List<String[]> cart = cart(q.user);
                List<String[]> items = chosen(cart, q.get("CartIDs"));
                if (items == null) {
                    return StubServer.xml(false, "Those items are no longer in your cart.", "");
                }
                WeShopAddressRoutes.Receiver to = null;
                for (WeShopAddressRoutes.Receiver r : WeShopAddressRoutes.receiversOf(q.user)) {
                    if (r.id == q.getInt("ReceiverID", -1)) {
                        to = r;
                    }
                }
                if (to == null) {
                    return StubServer.xml(false, "Choose a receiver address.", "");
                }
                double total = 0;
                String title = "";
                for (String[] r : items) {
                    total += Double.parseDouble(r[6]) * Integer.parseInt(r[7]);
                    title += (title.isEmpty() ? "" : ", ") + r[4] + " x" + r[7];
                    cart.remove(r);
                }
                String tid = String.valueOf(nextTid++);
                orders(q.user).add(0, new String[]{tid, "Unpaid", "0", money(total), title + " to " + to.name});
                return StubServer.xml(true, "", "<TID>" + tid + "</TID><Total>" + money(total) + "</Total>");
            }
        });
        WeShopAddressRoutes.handle(server, "/weshop/order/WsOrderList", q -> {
            synchronized (this) {
                int filter = q.getInt("FilterType", 0);
                List<String[]> shown = new ArrayList<>();
                for (String[] o : orders(q.user)) {
                    if (filter == 0 || filter < FILTER_STATES.length && o[1].equals(FILTER_STATES[filter])) {
                        shown.add(o);
                    }
                }
                int pages = Math.max(1, (shown.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                int page = q.getInt("Page", 1);
                if (page < 1 || page > pages) {
                    return StubServer.xml(false, "No such page.", "");
                }
                StringBuilder out = new StringBuilder("<Page>" + page + "</Page><PageCount>" + pages + "</PageCount><Orders>");
                for (String[] o : shown.subList((page - 1) * PAGE_SIZE, Math.min(shown.size(), page * PAGE_SIZE))) {
                    out.append("<Order><TID>").append(o[0]).append("</TID><State>").append(o[1]).append("</State><Paid>")
                            .append(o[2]).append("</Paid><Total>").append(o[3]).append("</Total><Title>")
                            .append(StubServer.esc(o[4])).append("</Title></Order>");
                }
                return StubServer.xml(true, "", out.append("</Orders>").toString());
            }
        });
        WeShopAddressRoutes.handle(server, "/weshop/order/WsOrderPay", q -> {
            synchronized (this) {
                String[] o = order(q.user, q.get("TID"));
                if (o == null) {
                    return StubServer.xml(false, "No such order.", "");
                }
                if (!o[2].equals("0")) {
                    return StubServer.xml(false, "This order is paid already.", "");
                }
                String ways = StubServer.data("weshop/shop_pay.xml");
                return StubServer.xml(true, "", "<TID>" + o[0] + "</TID><Subject>" + StubServer.esc(o[4]) + "</Subject><Amount>"
                        + o[3] + "</Amount>" + ways);
            }
        });
        WeShopAddressRoutes.handle(server, "/weshop/order/WsLogisticInfo", q -> {
            synchronized (this) {
                String[] o = order(q.user, q.get("TID"));
                if (o == null) {
                    return StubServer.xml(false, "No such order.", "");
                }
                StringBuilder out = new StringBuilder("<Packages>");
                for (String[] p : rows("weshop/shop_logistics.xml", "Package", "TID", "Code", "Name")) {
                    if (p[0].equals(o[0])) {
                        out.append("<ActionItem><Type>443</Type><Code>").append(p[1]).append("</Code><Name>")
                                .append(StubServer.esc(p[2])).append("</Name></ActionItem>");
                    }
                }
                if (out.length() == 10) {
                    return StubServer.xml(false, "The order has not been shipped yet.", "");
                }
                return StubServer.xml(true, "", out.append("</Packages>").toString());
            }
        });
        WeShopAddressRoutes.handle(server, "/weshop/order/WsLogisticQuery", q -> {
            Matcher m = Pattern.compile("<Package><TID>\\d+</TID><Code>" + q.getInt("Code", -1) + "</Code>(.*?)</Package>", Pattern.DOTALL)
                    .matcher(StubServer.data("weshop/shop_logistics.xml"));
            if (!m.find()) {
                return StubServer.xml(false, "No such package.", "");
            }
            List<String> steps = new ArrayList<>();
            Matcher s = Pattern.compile("<Step>(.*?)</Step>").matcher(m.group(1));
            while (s.find()) {
                // a Time of "today-N HH:mm:ss" is N days before the day it is asked
                Matcher day = Pattern.compile("<Time>today-(\\d+) ").matcher(s.group(1));
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, day.find() ? -Integer.parseInt(day.group(1)) : 0);
                steps.add(day.replaceFirst("<Time>" + new SimpleDateFormat("yyyy-MM-dd ").format(c.getTime())));
            }
            if (steps.isEmpty()) {
                return StubServer.xml(false, "No tracking information for this package yet.", "");
            }
            // newest first: the times sort as text
            steps.sort((a, b) -> WeShopAddressRoutes.tag(b, "Time").compareTo(WeShopAddressRoutes.tag(a, "Time")));
            StringBuilder out = new StringBuilder("<Steps>");
            for (String step : steps) {
                out.append("<Step>").append(step).append("</Step>");
            }
            return StubServer.xml(true, "", out.append("</Steps>").toString());
        });
    }

}
