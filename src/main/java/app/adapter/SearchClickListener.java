/*
 * Sends the position of a tapped search song row to the search screen's onSongAction as a
 * play/pause request.
 */
package app.adapter;

import android.view.View;

import com.example.djmixerplayer.cynevex_activity.CyneVex_SearchLibraryActivity;

public class SearchClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final int position;

    public SearchClickListener(SearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This cast fails unless the adapter was built with a CyneVex_SearchLibraryActivity.
        CyneVex_SearchLibraryActivity activity = (CyneVex_SearchLibraryActivity) adapter.activity;
        // position is the index fixed when the row was bound; it is not read again at click time.
        activity.onSongAction(position, v, "play_pause");
    }
}
