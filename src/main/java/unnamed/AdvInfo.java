package unnamed;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

/** The splash advertisement of the web modes: its image, how long and how often it shows, its actions. */
public final class AdvInfo implements Serializable {
    public ApiStatusResponse status;
    /** 0: the image opens the first action when tapped, 1: the image only. */
    public int displayType;
    public String imageUrl;
    /** Milliseconds the advertisement stays. */
    public int displayDuration;
    /** Minutes before it shows again. */
    public int popupIntervalMinutes;
    public int backgroundColor;
    public boolean dismissOnTouch;
    public ArrayList actionItems = new ArrayList();

    public AdvInfo(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.displayType = node.getInt("DisplayType", 0);
        this.imageUrl = node.getText("ImageUrl");
        this.displayDuration = node.getInt("Duration", 3000);
        this.popupIntervalMinutes = node.getInt("IntervalMinutes", 1440);
        String color = node.getText("BackgroundColor");
        this.backgroundColor = color.equals("") ? Color.WHITE : Color.parseColor(color);
        this.dismissOnTouch = node.getBoolean("DismissOnTouch");
        ArrayList list = node.getChild("Actions").getChildren("ActionItem");
        for (int i = 0; i < list.size(); i++) {
            this.actionItems.add(new ActionItem((DataNode) list.get(i)));
        }
    }
}
