package app.cynevex.listeners;

import android.view.View;

import com.example.djmixerplayer.cynevex_activity.CyneVex_PrivacyPolicyActivity;

/**
 * Back button on the privacy policy. It acts like a system back press on that activity.
 */
public class PrivacyBackClickListener implements View.OnClickListener {
    public final CyneVex_PrivacyPolicyActivity activity;

    public PrivacyBackClickListener(CyneVex_PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
