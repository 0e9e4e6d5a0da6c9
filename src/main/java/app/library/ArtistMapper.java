/*
 * Each album is matched against the artists built so far by the artist id of its first song,
 * scanning them in order, so the work grows with albums times artists.
 */
package app.library;

import app.model.AlbumGroup;
import app.model.AlbumList;

import java.util.ArrayList;

/**
 * Groups albums by the artist of their first song, artists in first-seen order.
 */
public class ArtistMapper {
    public static ArrayList<AlbumList> mapArtists(ArrayList<AlbumGroup> albums) {
        ArrayList<AlbumList> artists = new ArrayList<>();
        for (AlbumGroup album : albums) {
            AlbumList artist = null;
            for (AlbumList known : artists) {
                // An album with no songs gives the empty song's artist id of -1, so all such
                // albums end up in one group.
                if (known.firstAlbum().firstSong().artistId == album.firstSong().artistId) {
                    artist = known;
                    break;
                }
            }
            if (artist == null) {
                artist = new AlbumList();
                artists.add(artist);
            }
            artist.albums.add(album);
        }
        return artists;
    }
}
