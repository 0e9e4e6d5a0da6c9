/*
 * Lets a tap on the attached view act like the system back button on the album details screen by
 * calling the activity's onBackPressed.
 */
package app.cynevex.listeners;

import android.view.View;

import com.example.djmixerplayer.cynevex_activity.CyneVex_AlbumDetailsActivity;

public class AlbumDetailsBackListener implements View.OnClickListener {
    public final CyneVex_AlbumDetailsActivity activity;

    public AlbumDetailsBackListener(CyneVex_AlbumDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
