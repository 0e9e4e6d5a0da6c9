package com.example.djmixerplayer.cynevex_activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import app.media.util.MediaHelper;

import c.c.a.a.a_2;
import c.f.d.n.b_2;
import c.f.d.n.c_2;
import c.f.d.n.d_2;
import c.f.d.n.e_2;
import c.f.d.n.g_2;
import c.f.d.n.o;
import c.f.d.n.s.j;

import com.example.djmixerplayer.splash.SplashRunnable;
import com.google.firebase.FirebaseApp;

import com.mddeveloper.djmixerplayer.R;

/**
 * Listens to thirteen child nodes and saves each value under a key. On error it writes
 * fallbacks for every key.
 */
public class CyneVex_SpashScreenActivity extends CyneVex_BaseActivity implements o {

    public g_2 database;
    public e_2 rootRef;
    public e_2 fullShowSequenceRef,fullShowValueRef;
    public e_2 videoShowSequenceRef,videoShowValueRef;
    public e_2 nativeShowValueRef;
    public e_2 updateAppRef;
    public e_2 showTipsRef;
    public e_2 qurekaIdRef;
    public e_2 googleRewardedIdRef,googleFullscreenIdRef,googleBannerIdRef,googleNativeAdvancedIdRef,googleAppOpenIdRef;

    /**
     * Runs at construction. It throws d_2 if no default app exists, or if neither a database URL
     * nor a project ID is configured.
     */
    public CyneVex_SpashScreenActivity() {
        //create a firebase instance
        FirebaseApp app = FirebaseApp.getInstance();
        if (app == null) {
            throw new d_2("You must call FirebaseApp.initialize() first.");
        }
        String databaseUrl = app.getOptions().getDatabaseUrl();
        if (databaseUrl == null) {
            // fall back to the default database URL of the project
            if (app.getOptions().getProjectId() == null) {
                throw new d_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder builder = new StringBuilder().append("https://");
            databaseUrl = a_2.a(builder, app.getOptions().getProjectId(), "-default-rtdb.firebaseio.com");
        }
        database = g_2.a(app, databaseUrl);
        g_2 firebaseDatabase = database;
        firebaseDatabase.a();
        //create a root reference
        rootRef = new e_2(firebaseDatabase.c_4, j.d);

        // Each child name must match a string compared in a(b_2), or its updates are ignored.
        fullShowSequenceRef = rootRef.a("fullShowSequence");
        fullShowValueRef = rootRef.a("fullShowValue");
        videoShowSequenceRef = rootRef.a("videoShowSequence");
        videoShowValueRef = rootRef.a("videoShowValue");
        nativeShowValueRef = rootRef.a("nativeShowValue");
        updateAppRef = rootRef.a("updateApp");
        showTipsRef = rootRef.a("show_tips");
        qurekaIdRef = rootRef.a("qureka_id");
        googleRewardedIdRef = rootRef.a("google_rewarded_id");
        googleFullscreenIdRef = rootRef.a("google_fullscreen_id");
        googleBannerIdRef = rootRef.a("google_banner_id");
        googleNativeAdvancedIdRef = rootRef.a("google_native_advanced_id");
        googleAppOpenIdRef = rootRef.a("google_app_open_id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set activity full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen);

        fullShowSequenceRef.a(this);
        fullShowValueRef.a(this);
        videoShowSequenceRef.a(this);
        videoShowValueRef.a(this);
        nativeShowValueRef.a(this);
        showTipsRef.a(this);
        qurekaIdRef.a(this);
        updateAppRef.a(this);
        googleRewardedIdRef.a(this);
        googleFullscreenIdRef.a(this);
        googleBannerIdRef.a(this);
        googleNativeAdvancedIdRef.a(this);
        googleAppOpenIdRef.a(this);

        int TOTAL_TIME = 2500;
        // The 2500 ms delay is fixed and does not wait for any snapshot to arrive.
        new Handler().postDelayed(new SplashRunnable(this), TOTAL_TIME);
    }

    @Override
    public void a(b_2 dataSnapshot) {

        // Dispatch is on the snapshot's key, the child name registered in onCreate. A null key is
        // ignored.
        String value = dataSnapshot.b.a();

        if (value != null) {
            if (value.equals("fullShowSequence")){
                String showSequence = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), String.class);
                MediaHelper.saveString(this, "fullShowSequence", showSequence);
            }
            if (value.equals("fullShowValue")){
                // A missing node converts to null and leaves the saved value as it was.
                Integer showValue = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), Integer.class);
                if (showValue != null) {
                    MediaHelper.saveInt(this, "fullShowValue", showValue);
                }
            }

            if (value.equals("videoShowSequence")){
                String showSequence = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), String.class);
                MediaHelper.saveString(this, "videoShowSequence", showSequence);
            }
            if (value.equals("videoShowValue")){
                Integer showValue = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), Integer.class);
                if (showValue != null) {
                    MediaHelper.saveInt(this, "videoShowValue", showValue);
                }
            }

            if (value.equals("nativeShowValue")){
                Integer showValue = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), Integer.class);
                if (showValue != null) {
                    MediaHelper.saveInt(this, "nativeShowValue", showValue);
                }
            }

            if (value.equals("updateApp")){
                Integer showValue = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), Integer.class);
                if (showValue != null) {
                    MediaHelper.saveInt(this, "updateApp", showValue);
                }
            }

            if (value.equals("show_tips")){
                Integer showValue = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), Integer.class);
                if (showValue != null) {
                    MediaHelper.saveInt(this, "show_tips", showValue);
                }
            }

            if (value.equals("qureka_id")){
                String showValue = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), String.class);
                // The node is "qureka_id" but the stored key is "qureka_link". The error path
                // writes the same key.
                MediaHelper.saveString(this, "qureka_link", showValue);
            }

            if (value.equals("google_rewarded_id")) {
                String rewardedId = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), String.class);
                MediaHelper.saveString(this, "google_rewarded_id", rewardedId);
            }

            if (value.equals("google_fullscreen_id")){
                String fullscreenId = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), String.class);
                MediaHelper.saveString(this, "google_fullscreen_id", fullscreenId);
            }

            if (value.equals("google_banner_id")) {
                String bannerId = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), String.class);
                MediaHelper.saveString(this, "google_banner_id", bannerId);
            }

            if (value.equals("google_native_advanced_id")) {
                String nativeAdvancedId = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), String.class);
                MediaHelper.saveString(this, "google_native_advanced_id", nativeAdvancedId);
            }

            if (value.equals("google_app_open_id")) {
                String appOpenId = c.f.d.n.s.w0.n.a_2.a(dataSnapshot.a.a.getValue(), String.class);
                MediaHelper.saveString(this, "google_app_open_id", appOpenId);
            }

            Log.e("SplashActivity", "onDataChange: success");

        }
    }

    @Override
    public void a(c_2 databaseError) {
        // A single error overwrites all thirteen keys, including any already received. Ad IDs fall
        // back to string resources.
        Log.e("SplashActivity", "onDataChange: failed");

        MediaHelper.saveString(this, "fullShowSequence", "g-u");
        MediaHelper.saveInt(this, "fullShowValue", 1);
        MediaHelper.saveString(this, "videoShowSequence", "g-u");
        MediaHelper.saveInt(this, "videoShowValue", 1);
        MediaHelper.saveInt(this, "nativeShowValue", 0);
        MediaHelper.saveInt(this, "updateApp", 0);
        MediaHelper.saveInt(this, "show_tips", 0);
        MediaHelper.saveString(this, "qureka_link", "");

        MediaHelper.saveString(this, "google_rewarded_id", getResources().getString(R.string.google_rewarded_id));
        MediaHelper.saveString(this, "google_fullscreen_id", getResources().getString(R.string.google_fullscreen_id));
        MediaHelper.saveString(this, "google_banner_id", getResources().getString(R.string.google_banner_id));
        MediaHelper.saveString(this, "google_native_advanced_id", getResources().getString(R.string.google_native_advanced_id));
        MediaHelper.saveString(this, "google_app_open_id", getResources().getString(R.string.google_app_open_id));
    }

}
