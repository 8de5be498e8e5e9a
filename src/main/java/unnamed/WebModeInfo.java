package unnamed;

import java.io.Serializable;

/** How the app runs as a web page (the configuration's WebMode): the mode, start address and screen. */
public final class WebModeInfo implements Serializable {
    /** 0: the app's own screens, 1: HTML mode, 2: PhoneGap mode. */
    public int mode;
    public String url;
    public boolean fullScreen;
    public boolean landscape;
    public boolean portrait;

    public WebModeInfo(DataNode node) {
        this.mode = node.getInt("Mode", 0);
        this.url = node.getText("Url");
        this.fullScreen = node.getBoolean("FullScreen");
        this.landscape = node.getBoolean("Landscape");
        this.portrait = node.getBoolean("Portrait");
    }
}
