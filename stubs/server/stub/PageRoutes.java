// Part of the stand-in for the app's server (which can't be had): the paths of action
// forms, their catalogs and their sending, shop item details and the favourites.
package stub;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class PageRoutes implements Routes {
    /** Favourite item ids by user. */
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private int tickets;

    @Override
    public void register(StubServer server) {
        server.handle("/action/ActionForm", r -> {
            Element form = form(r.get("ActionID"));
            if (form == null) {
                return StubServer.xml(false, "This action has no form.", "");
            }
            return StubServer.xml(true, "", "<Title>" + StubServer.esc(text(form, "Title")) + "</Title>"
                    + outer(child(form, "Fields")));
        });
        server.handle("/action/Catalog", r -> {
            StringBuilder items = new StringBuilder();
            for (String[] e : catalog(r.get("CataLogID"), r.get("CataValue"))) {
                items.append("<Option><Text>").append(StubServer.esc(e[0])).append("</Text><Value>")
                        .append(StubServer.esc(e[1])).append("</Value></Option>");
            }
            if (items.length() == 0) {
                return StubServer.xml(false, "Nothing to choose under this choice.", "");
            }
            return StubServer.xml(true, "", "<Items>" + items + "</Items>");
        });
        server.handle("/action/ActionSubmit", r -> submit(r));
        server.handle("/weshop/item/WsItemDetails", r -> {
            Element item = item(r.get("itemId"));
            if (item == null) {
                return StubServer.xml(false, "No such item.", "");
            }
            StringBuilder related = new StringBuilder();
            for (Element other : items()) {
                if (!text(other, "ID").equals(text(item, "ID")) && text(other, "ShopName").equals(text(item, "ShopName"))) {
                    related.append("<Source><ID>").append(text(other, "ID")).append("</ID><Name>")
                            .append(StubServer.esc(text(other, "Title"))).append("</Name><ImageUrl>")
                            .append(text(other, "ImageUrl")).append("</ImageUrl></Source>");
                }
            }
            return StubServer.xml(true, "", outer(item) + "<Related>" + related + "</Related>");
        });
        server.handle("/weshop/item/WsItemFavAdd", r -> {
            Element item = item(r.get("itemId"));
            if (r.user == null) {
                return StubServer.xml(false, "Please log in first.", "");
            }
            if (item == null) {
                return StubServer.xml(false, "No such item.", "");
            }
            if (!favs(r.user).add(text(item, "ID"))) {
                return StubServer.xml(true, text(item, "Title") + " is already a favourite.", "");
            }
            return StubServer.xml(true, text(item, "Title") + " added to your " + favs(r.user).size()
                    + " favourite(s).", "");
        });
        server.handle("/weshop/item/WsItemFavList", r -> {
            if (r.user == null) {
                return StubServer.xml(false, "Please log in first.", "");
            }
            List<String> ids = new ArrayList<>(favs(r.user));
            int size = Math.max(1, r.getInt("PageSize", 20));
            int page = Math.max(1, r.getInt("CurrentPage", 1));
            StringBuilder list = new StringBuilder();
            for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
                Element item = item(ids.get(i));
                list.append("<Item><ID>").append(ids.get(i)).append("</ID><Title>")
                        .append(StubServer.esc(text(item, "Title"))).append("</Title><Summary>")
                        .append(text(item, "Price")).append("</Summary><ImageUrl>").append(text(item, "ImageUrl"))
                        .append("</ImageUrl><Actions><ActionItem><Type>11</Type><Name>")
                        .append(StubServer.esc(text(item, "Title"))).append("</Name><SourceID>").append(ids.get(i))
                        .append("</SourceID></ActionItem></Actions></Item>");
            }
            int pages = (ids.size() + size - 1) / size;
            return StubServer.xml(true, "", "<Title>Favourites</Title><PageCount>" + pages + "</PageCount><HasMore>"
                    + (page < pages ? 1 : 0) + "</HasMore><Items>" + list + "</Items>");
        });
    }

    /** Checks each field of the form against what was sent, and answers with the form's answer filled in. */
    private synchronized String submit(StubServer.Request r) throws Exception {
        Element form = form(r.get("ActionID"));
        if (form == null) {
            return StubServer.xml(false, "This action has no form.", "");
        }
        String answer = text(form, "Answer").replace("{ticket}", String.valueOf(tickets + 1));
        NodeList fields = child(form, "Fields").getElementsByTagName("Field");
        Map<String, String> sent = new HashMap<>();
        for (int i = 0; i < fields.getLength(); i++) {
            Element f = (Element) fields.item(i);
            String name = text(f, "Name");
            String label = text(f, "Label");
            String value = r.get(name).trim();
            sent.put(name, value);
            if (value.isEmpty()) {
                if ("1".equals(text(f, "Required"))) {
                    return StubServer.xml(false, label + " is required.", "");
                }
                answer = answer.replace("{" + name + "}", "none").replace("{#" + name + "}", "0");
                continue;
            }
            String shown = value;
            switch (text(f, "Kind")) {
                case "1":
                    int max = Integer.parseInt(text(f, "Max"));
                    int n;
                    try {
                        n = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        n = -1;
                    }
                    if (n < 0 || n > max) {
                        return StubServer.xml(false, label + " must be from 0 to " + max + ".", "");
                    }
                    break;
                case "2":
                    shown = text(f, "CatalogID").isEmpty() ? option(f, value)
                            : entry(catalog(text(f, "CatalogID"), sent.get(text(f, "Parent"))), value);
                    if (shown == null) {
                        return StubServer.xml(false, label + ": unknown choice " + value + ".", "");
                    }
                    break;
                case "3":
                    StringBuilder all = new StringBuilder();
                    for (String v : value.split(",")) {
                        String t = option(f, v);
                        if (t == null) {
                            return StubServer.xml(false, label + ": unknown choice " + v + ".", "");
                        }
                        all.append(all.length() == 0 ? "" : ", ").append(t);
                    }
                    shown = all.toString();
                    break;
                case "4":
                    shown = value.substring(value.lastIndexOf('/') + 1);
                    break;
                default:
                    break;
            }
            answer = answer.replace("{" + name + "}", shown).replace("{#" + name + "}", String.valueOf(value.length()));
        }
        tickets++;
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><Response><StatusInfo><Success>1</Success><Message>"
                + StubServer.esc(answer) + "</Message><ReturnCode>" + text(form, "ReturnCode") + "</ReturnCode>"
                + outer(child(form, "Actions")) + "</StatusInfo></Response>";
    }

    private Set<String> favs(String user) {
        return favourites.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    private static Element root(String file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(StubServer.data(file).getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
    }

    private static List<Element> all(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    private static Element form(String actionId) throws Exception {
        for (Element f : all(root("page/forms.xml"), "Form")) {
            if (text(f, "ActionID").equals(actionId)) {
                return f;
            }
        }
        return null;
    }

    private static List<Element> items() throws Exception {
        return all(root("page/items.xml"), "Item");
    }

    private static Element item(String id) throws Exception {
        for (Element e : items()) {
            if (text(e, "ID").equals(id)) {
                return e;
            }
        }
        return null;
    }

    /** [text, value] of the catalog's entries under the parent value. */
    private static List<String[]> catalog(String catalog, String parent) throws Exception {
        List<String[]> list = new ArrayList<>();
        for (Element e : all(root("page/catalog.xml"), "Entry")) {
            if (text(e, "Catalog").equals(catalog) && text(e, "Parent").equals(parent)) {
                list.add(new String[]{text(e, "Text"), text(e, "Value")});
            }
        }
        return list;
    }

    private static String entry(List<String[]> entries, String value) {
        for (String[] e : entries) {
            if (e[1].equals(value)) {
                return e[0];
            }
        }
        return null;
    }

    private static String option(Element field, String value) {
        for (Element o : all(field, "Option")) {
            if (text(o, "Value").equals(value)) {
                return text(o, "Text");
            }
        }
        return null;
    }

    private static Element child(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
    }

    private static String text(Element parent, String tag) {
        Element e = child(parent, tag);
        return e == null ? "" : e.getTextContent().trim();
    }

    /** The element as XML text, or "" for none. */
    private static String outer(Element e) throws Exception {
        if (e == null) {
            return "";
        }
        java.io.StringWriter out = new java.io.StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty("omit-xml-declaration", "yes");
        t.transform(new DOMSource(e), new StreamResult(out));
        return out.toString();
    }
}
