package app.model;

/**
 * One song of the media library, as MediaStoreQuery reads it. The empty song stands in for the
 * first song of an empty group.
 */
public class SongItem {
    public final long audioId;
    public final String title;
    public final int trackNumber;
    public final int year;
    public final long duration;
    public final String path;
    public final int dateModified;
    public final long albumId;
    public final String albumName;
    public final long artistId;
    public final String artistName;

    public SongItem() {
        this(-1, "", -1, -1, -1, "", -1, -1, "", -1, "");
    }

    public SongItem(long audioId, String title, int trackNumber, int year, long duration, String path, int dateModified,
                    long albumId, String albumName, long artistId, String artistName) {
        this.audioId = audioId;
        this.title = title;
        this.trackNumber = trackNumber;
        this.year = year;
        this.duration = duration;
        this.path = path;
        this.dateModified = dateModified;
        this.albumId = albumId;
        this.albumName = albumName;
        this.artistId = artistId;
        this.artistName = artistName;
    }
}
