package app.model;

import java.util.ArrayList;

/**
 * The songs of one album.
 */
public class AlbumGroup {
    public final ArrayList<SongItem> songs;

    public AlbumGroup() {
        this(new ArrayList<>());
    }

    public AlbumGroup(ArrayList<SongItem> songs) {
        this.songs = songs;
    }

    /** The first song, or the empty song when there is none. */
    public SongItem firstSong() {
        return songs.isEmpty() ? new SongItem() : songs.get(0);
    }

    public String getTitle() {
        return firstSong().albumName;
    }
}
