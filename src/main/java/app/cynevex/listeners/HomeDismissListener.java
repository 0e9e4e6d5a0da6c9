/*
 * Closes the home activity's promotion dialog on click and does nothing else. The dialog field
 * must be set before a click arrives.
 */
package app.cynevex.listeners;

import android.view.View;

import com.example.djmixerplayer.cynevex_activity.CyneVex_HomeActivity;

public class HomeDismissListener implements View.OnClickListener {

    public final CyneVex_HomeActivity activity;

    public HomeDismissListener(CyneVex_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.promotionDialog.dismiss();
    }
}
