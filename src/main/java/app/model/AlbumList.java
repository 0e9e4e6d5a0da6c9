package app.model;

import java.util.ArrayList;

/**
 * The albums of one artist.
 */
public class AlbumList {
    public final ArrayList<AlbumGroup> albums;

    public AlbumList() {
        this(new ArrayList<>());
    }

    public AlbumList(ArrayList<AlbumGroup> albums) {
        this.albums = albums;
    }

    /** The first album, or an empty one when there is none. */
    public AlbumGroup firstAlbum() {
        return albums.isEmpty() ? new AlbumGroup() : albums.get(0);
    }

    public String getArtistName() {
        return firstAlbum().firstSong().artistName;
    }
}
