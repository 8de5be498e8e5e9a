/*
 * Serializable data holder for one receiver address, filled field by field from a DataNode or left
 * at its defaults by the no-argument constructor.
 */
package unnamed;

import java.io.Serializable;

/** One receiver address of the user: region ids, street address, name and phone. */
public final class ReceiverInfo implements Serializable {
    public int id;
    public int provinceId;
    public int cityId;
    public int districtId;
    /**
     * String fields start as empty strings, so an instance from the no-argument constructor has no
     * null text until a field is assigned.
     */
    public String address = "";
    public String fullAddress = "";
    public String receiverName = "";
    public String mobileNumber = "";
    public String postCode = "";
    public String areaCode = "";
    public String phoneNumber = "";
    public String phoneExt = "";
    public boolean isDefault;

    public ReceiverInfo() {
    }

    public ReceiverInfo(DataNode node) {
        // Numeric ids default to 0 when the node lacks the key. The text fields take whatever
        // getText returns, replacing the empty-string defaults.
        id = node.getInt("ID", 0);
        provinceId = node.getInt("Province", 0);
        cityId = node.getInt("City", 0);
        districtId = node.getInt("District", 0);
        address = node.getText("Address");
        fullAddress = node.getText("FullAddress");
        receiverName = node.getText("ReceiverName");
        mobileNumber = node.getText("MobileNumber");
        postCode = node.getText("PostCode");
        areaCode = node.getText("AreaCode");
        phoneNumber = node.getText("PhoneNumber");
        phoneExt = node.getText("PhoneExt");
        isDefault = node.getBoolean("IsDefault");
    }
}
