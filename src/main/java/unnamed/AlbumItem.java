package unnamed;

import java.util.ArrayList;

/**
 * One album (a media-store bucket): its name, cover photo and size, and once opened its photo ids with
 * a selected flag each; position 0 of both lists is the camera cell (id 0).
 */
public final class AlbumItem {
    public String id = "";
    public String name = "";
    public int coverId;
    public int count;
    public ArrayList photoIds = new ArrayList();
    public ArrayList selected = new ArrayList();
}
