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

    public ModulePage(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.title = node.getText("Title");
        String color = node.getText("BackgroundColor");
        this.backgroundColor = color.equals("") ? 0 : Color.parseColor(color);
        this.backgroundImage = node.getText("BackgroundImage");
        this.html = node.getText("Html");
        ArrayList list = node.getChild("Sections").getChildren("Section");
        for (int i = 0; i < list.size(); i++) {
            this.sections.add(new Section((DataNode) list.get(i)));
        }
    }
}
