/*
 * Runs the splash screen against a local HTTP server started by AppStart, which serves an ad
 * configuration JSON. The tests check which screen opens next and what lands in the static
 * AdLog.config. Each test edits the sample JSON by plain text replacement, so a replacement only
 * takes effect while its old text matches the sample exactly. The server started by serve is kept
 * in a field so tearDown can stop it. awaitNextScreen waits up to a timeout for the splash to
 * start another activity.
 */
package com.example.djmixerplayer.adsdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.ads.core.AdLog;

import com.example.djmixerplayer.cynevex_activity.CyneVex_AppPramotionActivity;
import com.example.djmixerplayer.cynevex_activity.CyneVex_HomeActivity;
import com.example.djmixerplayer.cynevex_activity.CyneVex_PermissionActivity;
import com.mddeveloper.djmixerplayer.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import standin.AppStart;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The path is relative to the working directory the tests run from.
     */
    static final Path SAMPLE = Path.of("stubs/standin/ad-config.json");
    HttpServer server;

    @After
    public void tearDown() {
        // The field stays null when a test never calls serve, or only starts a server it does not
        // keep.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves the sample configuration with some of its text replaced (pairs of old, new). */
    void serve(String... replacements) throws Exception {
        String json = Files.readString(SAMPLE);
        // Arguments are read as old/new pairs. An odd count throws ArrayIndexOutOfBoundsException
        // at the last i + 1, and String.replace changes every occurrence, not just the first.
        for (int i = 0; i < replacements.length; i += 2) {
            json = json.replace(replacements[i], replacements[i + 1]);
        }
        // The edited text goes to a fresh temp file, so the shared sample stays unchanged for
        // later tests.
        Path file = Files.createTempFile("ad-config", ".json");
        Files.writeString(file, json);
        server = AppStart.startStandIns(file);
    }

    static String nextScreen(Activity splash) throws Exception {
        // awaitNextScreen returns null on timeout, as the offline test shows. Here that would
        // surface as a NullPointerException on getComponent and fail the test.
        return AppStart.awaitNextScreen(splash, 10000).getComponent().getClassName();
    }

    static void grantAll() {
        // With these three permissions granted, a launch with promotion off goes to home instead
        // of the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
    }

    @Test
    public void theServersKeysLandInTheConfigAndTheCountersReset() throws Exception {
        serve();
        // The counters are preset to nonzero values so the test can see the splash reset both to
        // 0. commit writes synchronously, before the launch reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).edit()
                .putInt("FullScreenAdShowValuePos", 5).putInt("RateDialogShowValuePos", 3).commit();
        Activity splash = AppStart.launch();
        // With the sample as served, the splash opens the promotion screen and finishes itself.
        assertEquals(CyneVex_AppPramotionActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
        assertEquals("g-f-a", AdLog.config.interstitialShowSequence);
        assertEquals(2, AdLog.config.interstitialShowValue);
        assertEquals("g-f,f-a", AdLog.config.nativeShowFailSequence);
        assertEquals(2, AdLog.config.appVersionCode);
        assertEquals(1, AdLog.config.showTipsScreen);
        assertEquals(3, AdLog.config.showRateDialogValue);
        assertEquals("local-google-appopen", AdLog.config.googleAppOpenId);
        assertEquals("local-ab-native", AdLog.config.abNativeId);
        assertEquals("local-facebook-interstitial", AdLog.config.facebookFullscreenId);
        assertEquals("local-applovin-banner", AdLog.config.applovinBannerId);
        assertEquals("local-unity-game", AdLog.config.unityGameId);
        assertEquals("https://example.org/gift", AdLog.config.giftUrl);
        assertEquals(0, splash.getSharedPreferences("myPref", 0).getInt("FullScreenAdShowValuePos", -1));
        assertEquals(0, splash.getSharedPreferences("myPref", 0).getInt("RateDialogShowValuePos", -1));
    }

    @Test
    public void withoutPromotionThePermissionScreenComesWhileAPermissionIsMissingElseHome() throws Exception {
        // With promotion switched off, the first launch lacks permissions and goes to the
        // permission screen. After grantAll, the same config leads home.
        serve("\"show_app_promotion_screen\": 1", "\"show_app_promotion_screen\": 0");
        assertEquals(CyneVex_PermissionActivity.class.getName(), nextScreen(AppStart.launch()));
        grantAll();
        assertEquals(CyneVex_HomeActivity.class.getName(), nextScreen(AppStart.launch()));
    }

    @Test
    public void withNoServerOrAnswerThatIsNotJsonTheDefaultsAreUsed() throws Exception {
        grantAll();
        AppStart.startStandIns(SAMPLE).stop(0);
        assertEquals(CyneVex_HomeActivity.class.getName(), nextScreen(AppStart.launch()));
        assertEquals("f-a-u", AdLog.config.interstitialShowSequence);
        assertEquals(2, AdLog.config.interstitialShowValue);
        assertEquals("", AdLog.config.facebookNativeId);
        // Every "{" is replaced, so the body no longer parses and the defaults apply again.
        serve("{", "not json {");
        assertEquals(CyneVex_HomeActivity.class.getName(), nextScreen(AppStart.launch()));
        assertEquals("f-a", AdLog.config.nativeShowSequence);
    }

    @Test
    public void offlineTheDialogStaysUntilTheNetworkIsBackThenItsCloseButtonRetries() throws Exception {
        serve();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash treat the device as offline and show its
        // no-internet dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = AppStart.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While still offline, the close button only shows a toast. The dialog stays, and no next
        // screen starts within 300 ms.
        dialog.findViewById(R.id.iv_close).performClick();
        assertEquals("Check Your Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(AppStart.awaitNextScreen(splash, 300));
        // Once a connected Wi-Fi network is reported, the same close button dismisses the dialog
        // and the splash carries on to the promotion screen.
        shadowOf(connectivity).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(CyneVex_AppPramotionActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void theSplashAppOpenAdFailsAndTheSplashGoesOnWhileAppOpenManagerRetriesOnce() throws Exception {
        // This turns the splash app-open ad on. No ad loads in this setup, yet the next screen
        // still opens. Idling the main looper runs AppOpenManager's queued retry, whose two
        // failures appear in the log and leave appOpenFailedOnce false.
        serve("\"app_open_splash\": 0", "\"app_open_splash\": 1");
        ShadowLog.clear();
        assertEquals(CyneVex_AppPramotionActivity.class.getName(), nextScreen(AppStart.launch()));
        shadowOf(Looper.getMainLooper()).idle();
        String log = ShadowLog.getLogsForTag("AppOpenManager").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(log, log.contains("fetchAppOpenAdFailed - adx"));
        assertTrue(log, log.contains("fetchAppOpenAdFailed - Two time fail"));
        assertFalse(AdLog.config.appOpenFailedOnce);
        assertTrue(ShadowLog.getLogsForTag("AdsMasterClass").stream().anyMatch(l -> l.msg.startsWith("showSplashAppOpenAd - failed")));
    }

    @Test
    public void anAppOpenRetryWithNoAdIdEndsTheLoadSoTheNextStartCanReload() throws Exception {
        // An empty fail sequence gives the retry no ad id. After the looper idles,
        // appOpenFailedOnce stays true but appOpenLoading is false, so a later start is not
        // blocked by a load in progress.
        serve("\"app_open_fail_sequence\": \"g-adx\"", "\"app_open_fail_sequence\": \"\"");
        assertEquals(CyneVex_AppPramotionActivity.class.getName(), nextScreen(AppStart.launch()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdLog.config.appOpenFailedOnce);
        assertFalse(AdLog.config.appOpenLoading);
    }
}
