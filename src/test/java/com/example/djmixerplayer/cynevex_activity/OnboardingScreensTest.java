/*
 * Drives the permission, promotion, exit-sheet and tips screens and checks which activity each tap
 * starts. open uses a bare intent. next and storePage each take the next started intent from the
 * activity's shadow, so repeated calls walk through earlier taps in order. Tests that depend on ad
 * settings assign AdLog.config after setUp clears it.
 */
package com.example.djmixerplayer.cynevex_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.core.AdLog;
import app.ads.sdk.core.model.AdConfig;
import app.media.util.MediaHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mddeveloper.djmixerplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Permission, promotion and tips screens. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingScreensTest {
    /**
     * The permissions the allow button must request, in the order the test compares them.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    @Before
    public void setUp() {
        AdLog.config = null;
    }

    static <T extends Activity> T open(Class<T> type) {
        return DetailsActivitiesTest.open(type, new Intent());
    }

    static String next(Activity activity) {
        // Fails with a null dereference if no activity was started since the last read.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Store pages that an action opened. */
    static String storePage(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent must target the store app's package. The store id is taken from the
        // id query parameter of its data URI.
        assertEquals("com.android.vending", intent.getPackage());
        return intent.getData().getQueryParameter("id");
    }

    @Test
    public void allowAsksForThePermissionsAndTheirGrantOpensHome() {
        CyneVex_PermissionActivity activity = open(CyneVex_PermissionActivity.class);
        activity.findViewById(R.id.tv_allow).performClick();
        assertEquals(List.of(PERMISSIONS), List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // The grant is made in the shadow application before the callback is delivered. Request
        // code 1 with all results 0 (granted) sends the activity to Home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(CyneVex_HomeActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        // A fresh permission screen with the grants already in place must skip the request and
        // open the first tips screen instead of Home.
        CyneVex_PermissionActivity granted = open(CyneVex_PermissionActivity.class);
        granted.findViewById(R.id.tv_allow).performClick();
        assertEquals(CyneVex_Tips1Activity.class.getName(), next(granted));
    }

    @Test
    public void promotionRowsOpenTheirStorePagesAndTheGiftOpensTheLinkOrToastsOffline() {
        AdLog.config = new AdConfig();
        // The gift row opens this URL, so it must be set before the activity starts.
        AdLog.config.giftUrl = "https://example.org/gift";
        CyneVex_AppPramotionActivity activity = open(CyneVex_AppPramotionActivity.class);
        RecyclerView rows = activity.recyclerView;
        CyneVex_AddSongActivityTest.layOut(rows);
        List<String> stores = new ArrayList<>();
        // Taps each laid-out row's install button in order and collects the store id each tap
        // opened.
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).findViewById(R.id.txt_install).performClick();
            stores.add(storePage(activity));
        }
        assertEquals(List.of("com.djmixerplayers.mixupyourfavouritesongs", "com.demodev.wifipasswordmaster",
                "com.sampledev.volumebooster", "com.sampledev.livevideocall"), stores);
        activity.findViewById(R.id.rl_gift).performClick();
        assertEquals("https://example.org/gift", shadowOf(activity).getNextStartedActivity().getDataString());
        // A null active network makes the next gift tap show the offline toast instead of opening
        // the link.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.rl_gift).performClick();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void letsGoOpensTheFirstTipsOrTheLastWhenTipsWereSeenAndAreOff() {
        AdLog.config = new AdConfig();
        CyneVex_AppPramotionActivity activity = open(CyneVex_AppPramotionActivity.class);
        activity.findViewById(R.id.IV_Letsgo).performClick();
        assertEquals(CyneVex_Tips1Activity.class.getName(), next(activity));
        // With isFirstTime saved as true and the AdConfig defaults, Lets Go jumps to the last tips
        // screen. Setting showTipsScreen to 1 sends it back to the first.
        MediaHelper.saveBoolean(activity, "isFirstTime", true);
        activity.findViewById(R.id.IV_Letsgo).performClick();
        assertEquals(CyneVex_Tips4Activity.class.getName(), next(activity));
        AdLog.config.showTipsScreen = 1;
        activity.findViewById(R.id.IV_Letsgo).performClick();
        assertEquals(CyneVex_Tips1Activity.class.getName(), next(activity));
    }

    @Test
    public void backShowsTheExitSheetWhoseButtonsCancelOrFinish() {
        CyneVex_AppPramotionActivity activity = open(CyneVex_AppPramotionActivity.class);
        // Back opens a bottom sheet instead of finishing. Cancel only dismisses it. The second
        // back shows a new sheet, whose exit button finishes the activity.
        activity.onBackPressed();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_cancel).performClick();
        assertTrue(!sheet.isShowing() && !activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipsGoOnToTheLastTipsThenHomeWhichFinishesThem() {
        CyneVex_Tips1Activity first = open(CyneVex_Tips1Activity.class);
        // The first tips screen's next button goes straight to Tips4.
        first.findViewById(R.id.tv_next).performClick();
        assertEquals(CyneVex_Tips4Activity.class.getName(), next(first));
        CyneVex_Tips4Activity last = open(CyneVex_Tips4Activity.class);
        last.findViewById(R.id.tv_next).performClick();
        // The last tips screen saves isFirstTime as true before opening Home.
        assertTrue(MediaHelper.getSavedBoolean(last, "isFirstTime", false));
        assertEquals(CyneVex_HomeActivity.class.getName(), next(last));
        // The last tips screen is checked as finishing only after Home has been opened.
        open(CyneVex_HomeActivity.class);
        assertTrue(last.isFinishing());
    }
}
