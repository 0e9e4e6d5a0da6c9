/*
 * Sends the user to another app's Play Store listing through MediaHelper.openInPlayStore, using
 * the package id in the call. It then dismisses the home activity's promotion dialog.
 */
package app.cynevex.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import app.media.util.MediaHelper;

import com.example.djmixerplayer.cynevex_activity.CyneVex_HomeActivity;

public class OpenVolumeBoosterStoreListener implements View.OnClickListener {

    public final CyneVex_HomeActivity activity;

    public OpenVolumeBoosterStoreListener(CyneVex_HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View v) {
        MediaHelper.openInPlayStore(this.activity, "com.sampledev.volumebooster");
        this.activity.promotionDialog.dismiss();
    }
}
