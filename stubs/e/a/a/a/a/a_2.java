/*
 * Stand-in for the android-inapp-update library (not served here): its update mode, with Play's
 * AppUpdateType value.
 */
package e.a.a.a.a;

import com.google.android.play.core.install.model.AppUpdateType;

public enum a_2 {
    FLEXIBLE(AppUpdateType.FLEXIBLE);

    public final int type;

    a_2(int type) {
        this.type = type;
    }
}
