/*
 * Lets a tap on the attached view act like the system back button on the playlist details screen
 * by calling the activity's onBackPressed.
 */
package app.cynevex.listeners;

import android.view.View;

import com.example.djmixerplayer.cynevex_activity.CyneVex_PlaylistDetailsActivity;

public class PlaylistDetailsBackListener implements View.OnClickListener {
    public final CyneVex_PlaylistDetailsActivity activity;

    public PlaylistDetailsBackListener(CyneVex_PlaylistDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
