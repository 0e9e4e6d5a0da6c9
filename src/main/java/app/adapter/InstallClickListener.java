/*
 * Handles a tap on a promoted app's install button. It picks a package name by the icon of the row
 * at position and opens that package's store page through MediaHelper.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;

import app.media.util.MediaHelper;

import com.mddeveloper.djmixerplayer.R;

/**
 * Install button of a promoted app's row: opens that app's store page, known by the row's icon.
 */
public class InstallClickListener implements View.OnClickListener {
    public final AppAdapter adapter;
    public final int position;

    public InstallClickListener(AppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up at click time, so the icon is read from whatever item is at the
        // stored position then.
        int icon = adapter.items.get(position).icon;
        String packageName;
        if (icon == R.drawable.wifi_icon) {
            packageName = "com.demodev.wifipasswordmaster";
        } else if (icon == R.drawable.volume_booster) {
            packageName = "com.sampledev.volumebooster";
        } else if (icon == R.drawable.app_livevideocall) {
            packageName = "com.sampledev.livevideocall";
        } else {
            packageName = "com.djmixerplayers.mixupyourfavouritesongs";
        }
        // The cast requires the adapter's context to be an Activity.
        MediaHelper.openInPlayStore((Activity) adapter.context, packageName);
    }
}
