/*
 * Stand-in for the android-inapp-update library (not served here): the listener of Play's update
 * info. An update that has already downloaded shows the manager's snackbar again when resuming;
 * an available one is started in the manager's mode.
 */
package e.a.a.a.a;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

public class b_2 implements OnSuccessListener<AppUpdateInfo> {
    public final InAppUpdateManager manager;
    public final boolean startUpdate;

    public b_2(InAppUpdateManager manager, boolean startUpdate) {
        this.manager = manager;
        this.startUpdate = startUpdate;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            if (manager.f) {
                manager.snackbar.show();
            }
        } else if (startUpdate && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(manager.e_4.type)) {
            manager.b.startUpdateFlow(info, manager.activity, AppUpdateOptions.defaultOptions(manager.e_4.type));
        }
    }
}
