/*
 * On click, closes the rating dialog, saves the RATE_US flag and opens the app's store listing
 * through MediaHelper.
 */
package app.ads.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.media.util.MediaHelper;

public final class RateUsClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    /**
     * The parameter order here is dialog then activity, the reverse of RateLaterClickListener.
     */
    public RateUsClickListener(Dialog dialog, Activity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Set the RATE_US flag, then pass the app's package name on.
        MediaHelper.saveBoolean(activity, "RATE_US", true);
        MediaHelper.openInPlayStore(activity, activity.getPackageName());
    }

}
