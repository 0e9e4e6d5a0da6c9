/*
 * Shows genres as library tiles with their name and song count. A click is handed to
 * clickCallback, whose default opens the genre's details screen.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;

import app.ads.core.AdLog;
import app.media.util.MediaHelper;
import app.model.GenreItem;

import com.example.djmixerplayer.cynevex_activity.CyneVex_GenresDetailsActivity;

import java.util.ArrayList;

/**
 * Genre tiles; a click goes to clickCallback, which by default opens the genre's details.
 */
public class GenreAdapter extends TileAdapter<GenreItem> {
    public GenreClickCallback clickCallback;

    public GenreAdapter(Activity activity, ArrayList<GenreItem> genres) {
        super(activity, genres);
    }

    @Override
    protected long albumId(GenreItem genre) {
        // Genres have no album, so this returns -1, which TileAdapter takes as none.
        return -1;
    }

    @Override
    protected String title(GenreItem genre) {
        return genre.name;
    }

    @Override
    protected String info(GenreItem genre) {
        return MediaHelper.formatSongCount(genre.songCount);
    }

    @Override
    protected void onClick(GenreItem genre) {
        // clickCallback must be set before a click. An implementer that does not override
        // onGenreSelected gets the default below.
        clickCallback.onGenreSelected(activity, genre);
    }

    public interface GenreClickCallback {
        /** Opens the genre's details for a result, as "genres". */
        default void onGenreSelected(Activity activity, GenreItem genre) {
            Intent intent = new Intent(activity, CyneVex_GenresDetailsActivity.class);
            intent.putExtra("genres", genre);
            // With start_for_result, AdLog.goOn starts the details screen through
            // startActivityForResult with request code 1.
            intent.putExtra("start_for_result", true);
            AdLog.launchWithAd(activity, intent);
        }
    }
}
