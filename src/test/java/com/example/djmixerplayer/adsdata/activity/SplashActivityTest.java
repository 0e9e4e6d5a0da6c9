package com.example.djmixerplayer.adsdata.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.ads.core.AdLog;

import com.example.djmixerplayer.cynevex_activity.CyneVex_AppPramotionActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;

import standin.AppStart;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherReachesTheScreenAfterTheSplash() throws Exception {
        HttpServer server = AppStart.startStandIns(Path.of("stubs/standin/ad-config.json"));
        try {
            Intent next = AppStart.awaitNextScreen(AppStart.launch(), 10000);
            assertEquals(CyneVex_AppPramotionActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("https://example.org/gift", AdLog.config.giftUrl);
        } finally {
            server.stop(0);
        }
    }
}
