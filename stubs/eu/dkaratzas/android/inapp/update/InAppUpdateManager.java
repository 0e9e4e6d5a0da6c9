/*
 * Stand-in for the android-inapp-update library (not served here): the members that
 * CyneVex_HomeActivity calls. It wraps Play's served AppUpdateManager: an available update is
 * started in the chosen mode, and once a flexible update has downloaded a snackbar offers the
 * action that completes it (HomeActionListener).
 */
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

import app.cynevex.listeners.HomeActionListener;

import com.example.djmixerplayer.cynevex_activity.CyneVex_HomeActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdateManager implements InstallStateUpdatedListener {
    /** The one manager. */
    public static InAppUpdateManager instance;
    /** Play's update manager. */
    public AppUpdateManager appUpdateManager;
    /** An update that had already downloaded shows its snackbar again on the next check. */
    private boolean resumeUpdates;
    private Constants.UpdateMode mode = Constants.UpdateMode.FLEXIBLE;
    private final Activity activity;
    public Snackbar snackbar;

    public InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
        this.appUpdateManager.registerListener(this);
    }

    /** The one manager, made by the first call. */
    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        if (instance == null) {
            instance = new InAppUpdateManager(activity, requestCode);
        }
        return instance;
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        this.mode = mode;
        return this;
    }

    /** Makes the snackbar shown once an update has downloaded. */
    public InAppUpdateManager snackBarMessage(String message) {
        snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
        return this;
    }

    /** Gives the snackbar the action that completes the update. */
    public InAppUpdateManager snackBarAction(String action) {
        snackbar.setAction(action, new HomeActionListener((CyneVex_HomeActivity) activity));
        return this;
    }

    /** Home is the handler; none of its events is reported here. */
    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        return this;
    }

    /** Asks Play for the update info and starts an available update in the chosen mode. */
    public void checkForAppUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    if (resumeUpdates) {
                        snackbar.show();
                    }
                } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(mode.type)) {
                    appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(mode.type));
                }
            }
        });
    }

    public void completeUpdate() {
        appUpdateManager.completeUpdate();
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            snackbar.show();
        }
    }

    /** Handler of the update's events. */
    public interface InAppUpdateHandler {
    }
}
