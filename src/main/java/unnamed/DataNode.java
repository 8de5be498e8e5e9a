/*
 * Turns a parsed XML element or JSON value into a tree of named nodes with text, which answer
 * classes read by child name. fromXml and fromJson build the tree recursively. The getters look
 * only at direct children and fall back to empty text or a default, never null.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One element of a server answer: an XML element, or a JSON object read into the same shape (each key a
 * child, each array a run of children under the key's name).
 */
public final class DataNode {
    private final String name;
    private final String value;
    private final ArrayList children = new ArrayList();

    DataNode(String name, String value) {
        this.name = name;
        this.value = value;
    }

    static DataNode fromXml(Element element) {
        StringBuilder text = new StringBuilder();
        DataNode node = null;
        ArrayList kids = new ArrayList();
        // Child elements become child nodes, while text and CDATA directly under this element are
        // joined and trimmed; comments and attributes are dropped. Example: <A> hi <B>1</B></A>
        // gives A with text hi and one child B with text 1.
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                kids.add(fromXml((Element) n));
            } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(n.getNodeValue());
            }
        }
        node = new DataNode(element.getTagName(), text.toString().trim());
        node.children.addAll(kids);
        return node;
    }

    static DataNode fromJson(String name, Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            DataNode node = new DataNode(name, "");
            JSONArray keys = object.names();
            for (int i = 0; keys != null && i < keys.length(); i++) {
                String key = keys.optString(i);
                Object child = object.opt(key);
                // Each element of an array becomes its own child named by the key: {"A":[1,2]}
                // gives two children named A with texts 1 and 2.
                if (child instanceof JSONArray) {
                    JSONArray array = (JSONArray) child;
                    for (int j = 0; j < array.length(); j++) {
                        node.children.add(fromJson(key, array.opt(j)));
                    }
                } else {
                    node.children.add(fromJson(key, child));
                }
            }
            return node;
        }
        // Anything that is not an object becomes text; JSON null gives empty text, and a nested
        // array is turned into its string form.
        return new DataNode(name, value == null || value == JSONObject.NULL ? "" : String.valueOf(value));
    }

    public String name() {
        return name;
    }

    public String text() {
        return value;
    }

    /** The first child of that name, or an empty node when there is none. */
    public DataNode getChild(String childName) {
        for (int i = 0; i < children.size(); i++) {
            if (((DataNode) children.get(i)).name.equals(childName)) {
                return (DataNode) children.get(i);
            }
        }
        // A missing child is a fresh empty node, so chained lookups like getChild(x).getText(y)
        // end in empty text instead of failing.
        return new DataNode(childName, "");
    }

    /** Every child of that name, in order. */
    public ArrayList getChildren(String childName) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < children.size(); i++) {
            if (((DataNode) children.get(i)).name.equals(childName)) {
                list.add(children.get(i));
            }
        }
        return list;
    }

    public String getText(String childName) {
        return getChild(childName).value;
    }

    public int getInt(String childName, int def) {
        try {
            // Empty or non-numeric text throws NumberFormatException, which returns the default.
            return Integer.parseInt(getText(childName));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long getLong(String childName, long def) {
        try {
            return Long.parseLong(getText(childName));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean getBoolean(String childName) {
        String v = getText(childName);
        // Only 1 or true, in any case, count as true; empty text is false.
        return v.equals("1") || v.equalsIgnoreCase("true");
    }
}
