/*
 * Reads a section's display settings from a DataNode. Integer options default to 0, hideTitle
 * comes from getBoolean, and the four colours are parsed from colour strings with fixed ARGB
 * fallbacks.
 */
package unnamed;

import java.io.Serializable;

import android.graphics.Color;

/** How a section of a module page shows its items: columns, image ratio, row style, colours, search address. */
public final class TextStyle implements Serializable {
    public int columns;
    public int ratioType;
    public boolean hideTitle;
    public int imageSizeMode;
    public int iconSizeType;
    public int style;
    public int separatorMode;
    public int displayType;
    public int align;
    public int titleColor;
    public int subtitleColor;
    public int selectedColor;
    public int normalColor;
    public String searchUrl;

    public TextStyle(DataNode node) {
        this.columns = node.getInt("Columns", 0);
        this.ratioType = node.getInt("RatioType", 0);
        this.hideTitle = node.getBoolean("HideTitle");
        this.imageSizeMode = node.getInt("ImageSize", 0);
        this.iconSizeType = node.getInt("IconSize", 0);
        this.style = node.getInt("ItemStyle", 0);
        this.separatorMode = node.getInt("Separator", 0);
        this.displayType = node.getInt("DisplayType", 0);
        this.align = node.getInt("Align", 0);
        this.titleColor = color(node.getText("TitleColor"), 0xFF212121);
        this.subtitleColor = color(node.getText("SubtitleColor"), 0xFF757575);
        this.selectedColor = color(node.getText("SelectedColor"), 0xFFFFFFFF);
        this.normalColor = color(node.getText("NormalColor"), 0xFF212121);
        this.searchUrl = node.getText("SearchUrl");
    }

    static int color(String value, int def) {
        // An empty string selects the default. Any other text goes to Color.parseColor, which
        // accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws IllegalArgumentException on
        // text it cannot parse, failing the whole constructor. A null value throws
        // NullPointerException at equals.
        return value.equals("") ? def : Color.parseColor(value);
    }
}
