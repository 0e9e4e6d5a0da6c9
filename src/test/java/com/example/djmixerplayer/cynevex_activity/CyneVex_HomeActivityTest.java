/*
 * Tests the home screen: a promotion dialog that changes on each resume, buttons that open other
 * screens, the exit bottom sheet on back, and the in-app update snackbar. setUp clears three
 * statics, the ad config, the promotion counter and the update manager singleton, because they
 * outlive an activity and would otherwise carry state between tests. Opening a screen and reading
 * the next started activity or store page reuse helpers from OnboardingScreensTest.
 */
package com.example.djmixerplayer.cynevex_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.ads.core.AdLog;
import app.cynevex.core.state.PromotionState;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.mddeveloper.djmixerplayer.R;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CyneVex_HomeActivityTest {

    @Before
    public void setUp() {
        AdLog.config = null;
        // Resetting the counter makes the rotation start from "DJ Mixer Player" in every test.
        PromotionState.count = 0;
        InAppUpdateManager.instance = null;
    }

    static CyneVex_HomeActivity open() {
        return OnboardingScreensTest.open(CyneVex_HomeActivity.class);
    }

    @Test
    public void thePromotionDialogRotatesOverResumesAndItsButtonsCloseIt() {
        ActivityController<CyneVex_HomeActivity> controller = Robolectric.buildActivity(CyneVex_HomeActivity.class).setup();
        CyneVex_HomeActivity home = controller.get();
        List<String> titles = new ArrayList<>();
        // Each pass reads the title, then pauses and resumes. The titles cycle every four, so the
        // fifth read repeats the first.
        for (int i = 0; i < 5; i++) {
            titles.add(((TextView) home.promotionDialog.findViewById(R.id.TV_pramotion_title)).getText().toString());
            controller.pause().resume();
        }
        assertEquals(List.of("DJ Mixer Player", "Volume Booster", "Live Video Call", "Wifi Password Master", "DJ Mixer Player"), titles);
        // After five resumes the dialog is on the sixth entry, "Volume Booster". Download opens
        // that app's store page and closes the dialog.
        home.promotionDialog.findViewById(R.id.btn_download).performClick();
        assertEquals("com.sampledev.volumebooster", OnboardingScreensTest.storePage(home));
        assertFalse(home.promotionDialog.isShowing());
        // Another resume shows the dialog again, and "no thanks" closes it as well.
        controller.pause().resume();
        home.promotionDialog.findViewById(R.id.btn_nothanks).performClick();
        assertFalse(home.promotionDialog.isShowing());
    }

    @Test
    public void itsButtonsOpenTheirScreensAndBackShowsTheExitSheet() {
        CyneVex_HomeActivity home = open();
        // Each button is clicked, and the activity it started is read before the next click.
        int[] buttons = {R.id.iv_getstarted, R.id.iv_my_record, R.id.iv_setting, R.id.ll_privacy_policy};
        List<String> opened = new ArrayList<>();
        for (int button : buttons) {
            home.findViewById(button).performClick();
            opened.add(OnboardingScreensTest.next(home));
        }
        assertEquals(List.of(CyneVex_MainActivity.class.getName(), CyneVex_MyMixesActivity.class.getName(),
                CyneVex_SettingActivity.class.getName(), CyneVex_PrivacyPolicyActivity.class.getName()), opened);
        home.onBackPressed();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // Cancel on the exit sheet keeps the home screen open, while exit on a second sheet
        // finishes it.
        sheet.findViewById(R.id.btn_cancel).performClick();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aDownloadedUpdateShowsRestartWhichCompletesIt() {
        ActivityController<CyneVex_HomeActivity> controller = Robolectric.buildActivity(CyneVex_HomeActivity.class);
        // The singleton is installed before setup so the activity uses this instance. Swapping in
        // the fake store and registering the manager as its listener routes install-state changes
        // to it.
        InAppUpdateManager.instance = new InAppUpdateManager(controller.get(), 101);
        FakeAppUpdateManager store = new FakeAppUpdateManager(controller.get());
        InAppUpdateManager.instance.appUpdateManager = store;
        store.registerListener(InAppUpdateManager.instance);
        // A flexible update is offered. After setup and an idle looper, the update check has shown
        // the store's confirmation dialog.
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        CyneVex_HomeActivity home = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isConfirmationDialogVisible());
        // Accepting and completing the download makes the manager show a snackbar with RESTART.
        // Clicking it shows the fake store's install splash, meaning the update is completed.
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        TextView action = home.updateManager.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("RESTART", action.getText().toString());
        assertTrue(home.updateManager.snackbar.isShownOrQueued());
        action.performClick();
        assertTrue(store.isInstallSplashScreenVisible());
    }
}
