package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import android.graphics.Color;

/** A module page: its look and its sections in order. */
public final class ModulePage implements Serializable {
    public ApiStatusResponse status;
    public String title;
    public int backgroundColor;
    public String backgroundImage;
    /** The page as HTML when the module is a web page, else empty. */
    public String html;
    public ArrayList sections = new ArrayList();
    /** Row colours: striped styles 8 (even, odd) and 9 (altEven, altOdd), separators 1 and other. */
    public int evenRowColor;
    public int oddRowColor;
    public int altEvenRowColor;
    public int altOddRowColor;
    public int dividerColor;
    public int altDividerColor;
    /** Text colour of rows in style 0, and background and text of the framed styles 1 to 7. */
    public int textColor;
    public int itemColor;
    public int itemTextColor;

    public ModulePage(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.title = node.getText("Title");
        String color = node.getText("BackgroundColor");
        this.backgroundColor = color.equals("") ? 0 : Color.parseColor(color);
        this.backgroundImage = node.getText("BackgroundImage");
        DataNode colors = node.getChild("Colors");
        this.evenRowColor = TextStyle.color(colors.getText("EvenRow"), 0xFFFFFFFF);
        this.oddRowColor = TextStyle.color(colors.getText("OddRow"), 0xFFF1F1F1);
        this.altEvenRowColor = TextStyle.color(colors.getText("AltEvenRow"), 0xFFE3F2FD);
        this.altOddRowColor = TextStyle.color(colors.getText("AltOddRow"), 0xFFBBDEFB);
        this.dividerColor = TextStyle.color(colors.getText("Divider"), 0xFFDDDDDD);
        this.altDividerColor = TextStyle.color(colors.getText("AltDivider"), 0xFF1565C0);
        this.textColor = TextStyle.color(colors.getText("Text"), 0xFF212121);
        this.itemColor = TextStyle.color(colors.getText("Item"), 0xFF1565C0);
        this.itemTextColor = TextStyle.color(colors.getText("ItemText"), 0xFFFFFFFF);
        this.html = node.getText("Html");
        ArrayList list = node.getChild("Sections").getChildren("Section");
        for (int i = 0; i < list.size(); i++) {
            this.sections.add(new Section((DataNode) list.get(i)));
        }
    }
}
