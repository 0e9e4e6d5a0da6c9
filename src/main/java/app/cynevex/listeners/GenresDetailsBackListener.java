/*
 * Lets a tap on the attached view act like the system back button on the genres details screen by
 * calling the activity's onBackPressed.
 */
package app.cynevex.listeners;

import android.view.View;

import com.example.djmixerplayer.cynevex_activity.CyneVex_GenresDetailsActivity;

public class GenresDetailsBackListener implements View.OnClickListener {
    public final CyneVex_GenresDetailsActivity activity;

    public GenresDetailsBackListener(CyneVex_GenresDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
