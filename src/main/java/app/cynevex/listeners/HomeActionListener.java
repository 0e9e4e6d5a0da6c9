/*
 * Asks the home activity's updateManager to complete an update when the attached view is clicked.
 */
package app.cynevex.listeners;

import android.view.View;

import com.example.djmixerplayer.cynevex_activity.CyneVex_HomeActivity;

public class HomeActionListener implements View.OnClickListener {

    public final CyneVex_HomeActivity activity;

    public HomeActionListener(CyneVex_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateManager.completeUpdate();
    }
}
