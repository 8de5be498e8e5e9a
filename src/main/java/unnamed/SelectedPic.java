package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a selection: type 1 is a photo of the device's albums, its id the media-store id.
 * A selection list ends with one entry that is not a pick (type 0), which the strip does not show.
 */
public final class SelectedPic implements Parcelable {
    public String id = "";
    public int type;
    public int status;

    public SelectedPic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(type);
        out.writeInt(status);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            SelectedPic pic = new SelectedPic();
            pic.id = in.readString();
            pic.type = in.readInt();
            pic.status = in.readInt();
            return pic;
        }

        public Object[] newArray(int size) {
            return new SelectedPic[size];
        }
    };
}
