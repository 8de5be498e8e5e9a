/*
 * Carries a place's id and name, read from a server node and written to or read from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A province, city or district: its id and name. */
public final class CityInfo implements Serializable, Parcelable {
    public int id;
    public String name = "";

    public CityInfo(DataNode node) {
        id = node.getInt("ID", 0);
        name = node.getText("Name");
    }

    /**
     * Reads fields in the order writeToParcel writes them, int then string; changing one order
     * without the other mixes up the fields.
     */
    private CityInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
    }

    /**
     * Android builds instances from a parcel through this static CREATOR field.
     */
    public static final Parcelable.Creator<CityInfo> CREATOR = new Parcelable.Creator<CityInfo>() {
        public CityInfo createFromParcel(Parcel in) {
            return new CityInfo(in);
        }

        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };
}
