/*
 * Lets a tap on the attached view act like the system back button on the artist details screen by
 * calling the activity's onBackPressed.
 */
package app.cynevex.listeners;

import android.view.View;

import com.example.djmixerplayer.cynevex_activity.CyneVex_ArtistDetailsActivity;

public class ArtistDetailsBackListener implements View.OnClickListener {
    public final CyneVex_ArtistDetailsActivity activity;

    public ArtistDetailsBackListener(CyneVex_ArtistDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
