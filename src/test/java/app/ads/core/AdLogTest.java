/*
 * Robolectric tests that install a fresh AdConfig with ad ids before each test. They then call
 * AdLog's banner, native and navigation entry points and check slot visibility, the sequence
 * positions saved in the "myPref" preferences, and which activity starts. idle runs the main
 * looper's queued work, so load failures and delayed starts take effect before the assertions that
 * follow it.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.sdk.core.model.AdConfig;
import app.media.util.MediaHelper;

import com.example.djmixerplayer.cynevex_activity.CyneVex_SettingActivity;
import com.mddeveloper.djmixerplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ads against the stand-ins: every load fails, the slots fall back and end hidden, navigation goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdLogTest {
    Activity activity;
    LinearLayout slot;

    @Before
    public void setUp() {
        // A new config each time keeps show values and sequences from one test out of the next;
        // each test sets only the fields it needs.
        AdLog.config = new AdConfig();
        AdLog.config.googleBannerId = "banner";
        AdLog.config.applovinBannerId = "max-banner";
        AdLog.config.facebookNativeId = "fb-native";
        AdLog.config.applovinNativeId = "max-native";
        AdLog.config.googleInterstitialId = "interstitial";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        slot = new LinearLayout(activity);
    }

    static void idle() {
        // Runs queued main-thread tasks now. Assertions before a call to this see the state right
        // after the AdLog call; assertions after it see the result of the queued callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBannerTriesTheSequencesNetworkFallsBackAndEndsHidden() {
        AdLog.config.bannerShowValue = 1;
        AdLog.config.bannerShowSequence = "g";
        AdLog.config.bannerShowFailSequence = "g-a";
        AdLog.showBanner(activity, slot);
        // Right after showBanner, before any load result arrives, the slot is visible and holds an
        // AdMob AdView.
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertTrue(slot.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        idle();
        // Once the queued failures have run through both sequences, the slot is hidden.
        assertEquals(View.GONE, slot.getVisibility());
    }

    @Test
    public void aNativeSlotTriesTheSequencesNetworkFallsBackAndEndsHidden() {
        AdLog.config.nativeShowValue = 1;
        AdLog.config.nativeShowSequence = "f-a";
        AdLog.config.nativeShowFailSequence = "f-a";
        AdLog.showNativeAd(activity, slot, false);
        // The slot is shown at once, before any native load result arrives.
        assertEquals(View.VISIBLE, slot.getVisibility());
        idle();
        assertEquals(View.GONE, slot.getVisibility());
        // The saved position moved from its default of 0 to 1 for this single show.
        assertEquals(1, activity.getSharedPreferences("myPref", 0).getInt("NativeAdShowSeqPos", 0));
    }

    @Test
    public void aFullScreenAdIsTriedOnEveryNthNavigationAndNavigationAlwaysGoesOn() {
        AdLog.config.interstitialShowValue = 2;
        AdLog.config.interstitialShowSequence = "g";
        AdLog.config.interstitialShowAdsLoading = 1;
        Intent next = new Intent(activity, CyneVex_SettingActivity.class);
        AdLog.launchWithAd(activity, next);
        // First call: the counter is still 0 and the intent is started immediately.
        assertEquals(0, activity.getSharedPreferences("myPref", 0).getInt("FullScreenAdShowSeqPos", 0));
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
        AdLog.launchWithAd(activity, next);
        assertEquals(1, activity.getSharedPreferences("myPref", 0).getInt("FullScreenAdShowSeqPos", 0));
        // Second call: the counter is 1 and nothing has started yet. Only after idle does the same
        // intent start, which shows that navigation goes on after the ad attempt.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theRateDialogComesEveryNthTimeUntilRatedOrPutOff() {
        AdLog.config.showRateDialogValue = 2;
        Intent next = new Intent(activity, CyneVex_SettingActivity.class);
        // With a value of 2 the first navigation shows no dialog and the second one shows the rate
        // dialog.
        AdLog.launchWithAd(activity, next);
        assertNull(ShadowDialog.getLatestDialog());
        AdLog.launchWithAd(activity, next);
        // Removes the intent started by the second call, so the next check sees only what the
        // dialog button starts.
        shadowOf(activity).getNextStartedActivity();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.tv_rate_later).performClick();
        idle();
        // Tapping "later" stores RATE_NOT_NOW and still starts the next screen.
        assertTrue(MediaHelper.getSavedBoolean(activity, "RATE_NOT_NOW", false));
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
        AdLog.launchWithAd(activity, next);
        AdLog.launchWithAd(activity, next);
        // While RATE_NOT_NOW is true, two more navigations open no new dialog; the latest one is
        // still the first.
        assertTrue(ShadowDialog.getLatestDialog() == rate);

        // Clearing the flag brings the dialog back on the following second navigation.
        MediaHelper.saveBoolean(activity, "RATE_NOT_NOW", false);
        AdLog.launchWithAd(activity, next);
        AdLog.launchWithAd(activity, next);
        Dialog again = ShadowDialog.getLatestDialog();
        // Each getNextStartedActivity call removes one intent, so the condition alone empties the
        // queue.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // only what the rate button starts is looked at below
        }
        again.findViewById(R.id.tv_rate_us).performClick();
        idle();
        // "Rate us" stores RATE_US, then starts the next screen followed by an intent for package
        // "com.android.vending".
        assertTrue(MediaHelper.getSavedBoolean(activity, "RATE_US", false));
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getPackage());
    }
}
