/*
 * Carries a playlist's id and name between screens; writeToParcel and CREATOR keep the same order,
 * the long first and then the string.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A playlist. It travels to the playlist details screen as the "playList" extra.
 */
public class PlaylistInfo implements Parcelable {
    public static final Creator<PlaylistInfo> CREATOR = new Creator<PlaylistInfo>() {
        @Override
        public PlaylistInfo createFromParcel(Parcel in) {
            // Reads the id before the name to match writeToParcel, since parcel values carry no
            // field names.
            return new PlaylistInfo(in.readLong(), in.readString());
        }

        @Override
        public PlaylistInfo[] newArray(int size) {
            return new PlaylistInfo[size];
        }
    };
    public final long id;
    public final String name;

    public PlaylistInfo(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }
}
