/*
 * On click, records that the user chose to rate later and closes the dialog.
 */
package app.ads.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.media.util.MediaHelper;

public final class RateLaterClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    public RateLaterClickListener(Activity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Set the RATE_NOT_NOW flag.
        MediaHelper.saveBoolean(activity, "RATE_NOT_NOW", true);
        // The flag is saved before the dialog closes, so it is stored even if the dismissal
        // triggers other dialog callbacks.
        dialog.dismiss();
    }

}
