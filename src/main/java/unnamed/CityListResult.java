/*
 * Reads the status and each City under Cities into a CityInfo.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The sub-cities of one city; hasSubCities is false when it has none. */
public final class CityListResult implements Serializable {
    public ApiStatusResponse status;
    public boolean hasSubCities;
    public ArrayList cities = new ArrayList();

    public CityListResult(DataNode node) {
        status = new ApiStatusResponse(node.getChild("StatusInfo"));
        ArrayList list = node.getChild("Cities").getChildren("City");
        for (int i = 0; i < list.size(); i++) {
            cities.add(new CityInfo((DataNode) list.get(i)));
        }
        // A missing or empty Cities child gives an empty list, so hasSubCities is false.
        hasSubCities = cities.size() > 0;
    }
}
