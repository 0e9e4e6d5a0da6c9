package app.model;

/**
 * A playlist member: the song, the playlist it belongs to and its row id among the members.
 */
public class SongInfo extends SongItem {
    public final long playlistId;
    public final long memberId;

    public SongInfo(long audioId, String title, int trackNumber, int year, long duration, String path, int dateModified,
                    long albumId, String albumName, long artistId, String artistName, long playlistId, long memberId) {
        super(audioId, title, trackNumber, year, duration, path, dateModified, albumId, albumName, artistId, artistName);
        this.playlistId = playlistId;
        this.memberId = memberId;
    }
}
