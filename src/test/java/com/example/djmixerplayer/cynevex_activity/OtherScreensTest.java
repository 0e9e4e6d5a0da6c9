/*
 * Covers settings, the privacy policy page, the exit screen and the splash that stores remote
 * settings. setUp resets the shared AdLog.config. tearDown clears the firebase.database.json
 * system property, so a test's data file never reaches the next test. The splash test first points
 * that property at a temporary JSON file and checks the saved preferences and the delayed hand-off
 * to the permission screen. It then clears the property and checks the stored fallback values.
 */
package com.example.djmixerplayer.cynevex_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import app.ads.core.AdLog;
import app.ads.sdk.core.model.AdConfig;
import app.media.util.MediaHelper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.mddeveloper.djmixerplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/** Settings, privacy policy, the exit screen and the Firebase-settings splash. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Before
    public void setUp() {
        AdLog.config = null;
    }

    @After
    public void tearDown() {
        System.clearProperty("firebase.database.json");
    }

    @Test
    public void settingsRowsRateShareUpdateMoreAppsAndGoBackWithStopMixer() {
        AdLog.config = new AdConfig();
        // With appVersionCode 2 the update row opens the store page. After it is set to 1, the
        // same tap only shows an already-updated toast, so the row's behaviour depends on this
        // value.
        AdLog.config.appVersionCode = 2;
        CyneVex_SettingActivity settings = OnboardingScreensTest.open(CyneVex_SettingActivity.class);
        settings.findViewById(R.id.iv_rate).performClick();
        assertEquals("com.mddeveloper.djmixerplayer", OnboardingScreensTest.storePage(settings));
        settings.findViewById(R.id.iv_update).performClick();
        assertEquals("com.mddeveloper.djmixerplayer", OnboardingScreensTest.storePage(settings));
        AdLog.config.appVersionCode = 1;
        settings.findViewById(R.id.iv_update).performClick();
        assertEquals("You have already updated version enjoy it.", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.iv_share).performClick();
        // The share tap starts a chooser. The actual share intent travels inside it as
        // EXTRA_INTENT, and its text must end with the app's store link.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.mddeveloper.djmixerplayer"));
        settings.findViewById(R.id.iv_moreapp).performClick();
        Intent moreApps = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=sampledev", moreApps.getDataString());
        settings.findViewById(R.id.iv_privacypolicy).performClick();
        assertEquals(CyneVex_PrivacyPolicyActivity.class.getName(), OnboardingScreensTest.next(settings));
        settings.findViewById(R.id.iv_back).performClick();
        // Back from settings returns a result with stop_mixer set before finishing.
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("stop_mixer", false));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void privacyPolicyShowsTheAssetPageAndItsBackIconClosesIt() throws Exception {
        CyneVex_PrivacyPolicyActivity privacy = OnboardingScreensTest.open(CyneVex_PrivacyPolicyActivity.class);
        // The WebView must load the bundled asset page. The asset is also read directly to confirm
        // it exists and holds the policy heading.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        try (InputStream page = privacy.getAssets().open("privacy_policy.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy Policy"));
        }
        privacy.findViewById(R.id.iv_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void exitScreenListsAppsOpensTheGiftCancelsAndClosesTheTask() {
        AdLog.config = new AdConfig();
        AdLog.config.giftUrl = "https://example.org/gift";
        // Home is opened first so the exit button can be seen finishing it as well as the exit
        // screen.
        CyneVex_HomeActivity home = OnboardingScreensTest.open(CyneVex_HomeActivity.class);
        CyneVex_ExitActivity exit = OnboardingScreensTest.open(CyneVex_ExitActivity.class);
        // The exit screen lists three apps.
        assertEquals(3, exit.recyclerView.getAdapter().getItemCount());
        exit.findViewById(R.id.rl_gift).performClick();
        assertEquals("https://example.org/gift", shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.tv_exit_app).performClick();
        assertTrue(exit.isFinishing());
        assertTrue(home.isFinishing());
        // A fresh exit screen is needed for the cancel check, because the first one is already
        // finishing.
        CyneVex_ExitActivity cancelled = OnboardingScreensTest.open(CyneVex_ExitActivity.class);
        cancelled.findViewById(R.id.IV_Cancel).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void firebaseSplashSavesEachNodeOrTheFallbacksThenOpensTheNextScreen() throws Exception {
        Path data = Files.createTempFile("database", ".json");
        // Writes one value per node the splash reads, each distinct from its fallback. For
        // example, fullShowValue is 3 here against a fallback of 1.
        Files.writeString(data, "{\"fullShowSequence\":\"g-f\",\"fullShowValue\":3,\"videoShowSequence\":\"u\","
                + "\"videoShowValue\":2,\"updateApp\":1,\"show_tips\":1,\"qureka_id\":\"https://q\","
                + "\"google_rewarded_id\":\"r\",\"google_fullscreen_id\":\"f\",\"google_banner_id\":\"b\","
                + "\"google_native_advanced_id\":\"n\",\"google_app_open_id\":\"o\"}");
        System.setProperty("firebase.database.json", data.toString());
        // The Firebase init provider is set up under the app's authority before the splash starts,
        // so the splash's database reads have a configured app.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.mddeveloper.djmixerplayer.firebaseinitprovider");
        CyneVex_SpashScreenActivity splash = OnboardingScreensTest.open(CyneVex_SpashScreenActivity.class);
        // The qureka_id node is stored under the key qureka_link, not under its own name.
        assertEquals("https://q", MediaHelper.getSavedString(splash, "qureka_link", null));
        assertEquals(3, splash.getSharedPreferences("myPref", 0).getInt("fullShowValue", 0));
        assertEquals("o", MediaHelper.getSavedString(splash, "google_app_open_id", null));
        // nativeShowValue is absent from the data, and the splash must not write it either.
        assertFalse(splash.getSharedPreferences("myPref", 0).contains("nativeShowValue"));
        // Advancing the main looper 2500 ms lets the delayed hand-off run, which opens the
        // permission screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(CyneVex_PermissionActivity.class.getName(), OnboardingScreensTest.next(splash));

        System.clearProperty("firebase.database.json");
        // With the property cleared, the splash stores fallbacks instead: "g-u" for the
        // full-screen sequence, an empty link, and a value of 1.
        CyneVex_SpashScreenActivity fallback = OnboardingScreensTest.open(CyneVex_SpashScreenActivity.class);
        assertEquals("g-u", MediaHelper.getSavedString(fallback, "fullShowSequence", null));
        assertEquals("", MediaHelper.getSavedString(fallback, "qureka_link", null));
        assertEquals(1, fallback.getSharedPreferences("myPref", 0).getInt("fullShowValue", 0));
    }
}
