/*
 * Stand-in for the android-inapp-update library (not served here): its update mode, with Play's
 * AppUpdateType value.
 */
package eu.dkaratzas.android.inapp.update;

import com.google.android.play.core.install.model.AppUpdateType;

public class Constants {
    public enum UpdateMode {
        FLEXIBLE(AppUpdateType.FLEXIBLE);

        public final int type;

        UpdateMode(int type) {
            this.type = type;
        }
    }
}
