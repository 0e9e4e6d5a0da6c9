/*
 * Stand-in for the android-inapp-update library (not served here), under the names that
 * CyneVex_HomeActivity calls. It wraps Play's served AppUpdateManager: an available update is
 * started in the chosen mode, and once a flexible update has downloaded a snackbar offers the
 * action that completes it (HomeActionListener).
 */
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

import app.cynevex.listeners.HomeActionListener;

import com.example.djmixerplayer.cynevex_activity.CyneVex_HomeActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public class InAppUpdateManager implements InstallStateUpdatedListener {
    /** The one manager. */
    public static InAppUpdateManager k;
    /** Play's update manager. */
    public AppUpdateManager b;
    /** Resume: an update that had already downloaded shows its snackbar again. */
    public boolean f;
    /** Update mode. */
    public e.a.a.a.a.a_2 e_4 = e.a.a.a.a.a_2.FLEXIBLE;
    /** Text that k() applies to the snackbar. */
    public String d;
    /** Handler of the update's events. */
    public c_2 g;
    public final Activity activity;
    public Snackbar snackbar;

    public InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.b = AppUpdateManagerFactory.create(activity);
        this.b.registerListener(this);
    }

    /** Applies d: the first call makes the snackbar with it as message, the next sets it as the action. */
    public void k() {
        if (snackbar == null) {
            snackbar = Snackbar.make(activity.findViewById(android.R.id.content), d, Snackbar.LENGTH_INDEFINITE);
        } else {
            snackbar.setAction(d, new HomeActionListener((CyneVex_HomeActivity) activity));
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            snackbar.show();
        }
    }

    /** Handler of the update's events. */
    public interface c_2 {
    }
}
