/*
 * Flattens a genre into a parcel and rebuilds it from one, so it can travel between screens; the
 * fields are final, so an item never changes once it is built.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A genre with its song count. It travels to the genre details screen as the "genres" extra.
 */
public class GenreItem implements Parcelable {
    public static final Creator<GenreItem> CREATOR = new Creator<GenreItem>() {
        @Override
        public GenreItem createFromParcel(Parcel in) {
            // A parcel keeps values only by position, so this reads id, name and count in exactly
            // the order writeToParcel writes them; reordering one side alone mixes up the values.
            return new GenreItem(in.readLong(), in.readString(), in.readInt());
        }

        @Override
        public GenreItem[] newArray(int size) {
            return new GenreItem[size];
        }
    };
    public final long id;
    public final String name;
    public final int songCount;

    public GenreItem(long id, String name, int songCount) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(songCount);
    }
}
