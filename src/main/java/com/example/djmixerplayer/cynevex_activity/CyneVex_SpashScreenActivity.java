/*
 * Runs the splash screen while copying remote settings from a Firebase Realtime Database into
 * local storage through MediaHelper. The constructor resolves the database, falling back to the
 * project's default URL when none is configured, and builds one child reference per setting.
 * onCreate attaches this activity as the listener on each reference, then schedules SplashRunnable
 * for 2500 ms later whether or not any value has arrived. onDataChange uses the snapshot key to
 * choose which value to save and under which local key, and onCancelled writes local defaults,
 * taking the five ID keys from string resources.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import app.media.util.MediaHelper;

import com.example.djmixerplayer.splash.SplashRunnable;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.mddeveloper.djmixerplayer.R;

/**
 * Listens to thirteen child nodes and saves each value under a key. On error it writes
 * fallbacks for every key.
 */
public class CyneVex_SpashScreenActivity extends CyneVex_BaseActivity implements ValueEventListener {

    /**
     * Chosen in the constructor; every reference below is derived from it.
     */
    public FirebaseDatabase database;
    public DatabaseReference rootRef;
    /**
     * Each reference is created in the constructor and given this activity as its listener in
     * onCreate, so every update for it arrives in onDataChange.
     */
    public DatabaseReference fullShowSequenceRef,fullShowValueRef;
    public DatabaseReference videoShowSequenceRef,videoShowValueRef;
    public DatabaseReference nativeShowValueRef;
    public DatabaseReference updateAppRef;
    public DatabaseReference showTipsRef;
    public DatabaseReference qurekaIdRef;
    public DatabaseReference googleRewardedIdRef,googleFullscreenIdRef,googleBannerIdRef,googleNativeAdvancedIdRef,googleAppOpenIdRef;

    /**
     * Runs at construction. It throws DatabaseException if no default app exists, or if neither a
     * database URL nor a project ID is configured.
     */
    public CyneVex_SpashScreenActivity() {
        //create a firebase instance
        FirebaseApp app = FirebaseApp.getInstance();
        if (app == null) {
            // Thrown from the constructor, so the activity can't be created at all without a
            // default app.
            throw new DatabaseException("You must call FirebaseApp.initialize() first.");
        }
        // Null when the app options carry no explicit database URL.
        String databaseUrl = app.getOptions().getDatabaseUrl();
        if (databaseUrl == null) {
            // fall back to the default database URL of the project
            if (app.getOptions().getProjectId() == null) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            // Builds the host from the project ID followed by the -default-rtdb suffix.
            databaseUrl = "https://" + app.getOptions().getProjectId() + "-default-rtdb.firebaseio.com";
        }
        // Passing the URL explicitly binds this activity to that specific database instance.
        database = FirebaseDatabase.getInstance(app, databaseUrl);
        //create a root reference
        rootRef = database.getReference();

        // Each child name must match a string compared in onDataChange, or its updates are ignored.
        fullShowSequenceRef = rootRef.child("fullShowSequence");
        fullShowValueRef = rootRef.child("fullShowValue");
        videoShowSequenceRef = rootRef.child("videoShowSequence");
        videoShowValueRef = rootRef.child("videoShowValue");
        nativeShowValueRef = rootRef.child("nativeShowValue");
        updateAppRef = rootRef.child("updateApp");
        showTipsRef = rootRef.child("show_tips");
        qurekaIdRef = rootRef.child("qureka_id");
        googleRewardedIdRef = rootRef.child("google_rewarded_id");
        googleFullscreenIdRef = rootRef.child("google_fullscreen_id");
        googleBannerIdRef = rootRef.child("google_banner_id");
        googleNativeAdvancedIdRef = rootRef.child("google_native_advanced_id");
        googleAppOpenIdRef = rootRef.child("google_app_open_id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set activity full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen);

        // Each call registers a lasting listener; Firebase delivers the current value once after
        // attaching and again after every later change, all to the same callback.
        fullShowSequenceRef.addValueEventListener(this);
        fullShowValueRef.addValueEventListener(this);
        videoShowSequenceRef.addValueEventListener(this);
        videoShowValueRef.addValueEventListener(this);
        nativeShowValueRef.addValueEventListener(this);
        showTipsRef.addValueEventListener(this);
        qurekaIdRef.addValueEventListener(this);
        updateAppRef.addValueEventListener(this);
        googleRewardedIdRef.addValueEventListener(this);
        googleFullscreenIdRef.addValueEventListener(this);
        googleBannerIdRef.addValueEventListener(this);
        googleNativeAdvancedIdRef.addValueEventListener(this);
        googleAppOpenIdRef.addValueEventListener(this);

        // The delay is fixed; the Handler is created on the thread running onCreate, so
        // SplashRunnable runs there 2500 ms later.
        int TOTAL_TIME = 2500;
        new Handler().postDelayed(new SplashRunnable(this), TOTAL_TIME);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        // The key is the child node's name, and it is the only way to tell which of the shared
        // listeners fired.
        String value = dataSnapshot.getKey();

        // Only the database root has a null key, and none of these references point at the root.
        if (value != null) {
            if (value.equals("fullShowSequence")){
                // Passed to saveString even when the node is missing and the value is therefore
                // null, unlike the Integer nodes, which skip null.
                String showSequence = dataSnapshot.getValue(String.class);
                MediaHelper.saveString(this, "fullShowSequence", showSequence);
            }
            if (value.equals("fullShowValue")){
                // A missing node converts to null and leaves the saved value as it was.
                Integer showValue = dataSnapshot.getValue(Integer.class);
                if (showValue != null) {
                    MediaHelper.saveInt(this, "fullShowValue", showValue);
                }
            }

            if (value.equals("videoShowSequence")){
                String showSequence = dataSnapshot.getValue(String.class);
                MediaHelper.saveString(this, "videoShowSequence", showSequence);
            }
            if (value.equals("videoShowValue")){
                Integer showValue = dataSnapshot.getValue(Integer.class);
                if (showValue != null) {
                    MediaHelper.saveInt(this, "videoShowValue", showValue);
                }
            }

            if (value.equals("nativeShowValue")){
                Integer showValue = dataSnapshot.getValue(Integer.class);
                if (showValue != null) {
                    MediaHelper.saveInt(this, "nativeShowValue", showValue);
                }
            }

            if (value.equals("updateApp")){
                Integer showValue = dataSnapshot.getValue(Integer.class);
                if (showValue != null) {
                    MediaHelper.saveInt(this, "updateApp", showValue);
                }
            }

            if (value.equals("show_tips")){
                Integer showValue = dataSnapshot.getValue(Integer.class);
                if (showValue != null) {
                    MediaHelper.saveInt(this, "show_tips", showValue);
                }
            }

            if (value.equals("qureka_id")){
                // Saved under a local key that differs from the node's name, so readers must use
                // qureka_link.
                String showValue = dataSnapshot.getValue(String.class);
                MediaHelper.saveString(this, "qureka_link", showValue);
            }

            if (value.equals("google_rewarded_id")) {
                String rewardedId = dataSnapshot.getValue(String.class);
                MediaHelper.saveString(this, "google_rewarded_id", rewardedId);
            }

            if (value.equals("google_fullscreen_id")){
                String fullscreenId = dataSnapshot.getValue(String.class);
                MediaHelper.saveString(this, "google_fullscreen_id", fullscreenId);
            }

            if (value.equals("google_banner_id")) {
                String bannerId = dataSnapshot.getValue(String.class);
                MediaHelper.saveString(this, "google_banner_id", bannerId);
            }

            if (value.equals("google_native_advanced_id")) {
                String nativeAdvancedId = dataSnapshot.getValue(String.class);
                MediaHelper.saveString(this, "google_native_advanced_id", nativeAdvancedId);
            }

            if (value.equals("google_app_open_id")) {
                String appOpenId = dataSnapshot.getValue(String.class);
                MediaHelper.saveString(this, "google_app_open_id", appOpenId);
            }

            // Logged for every non-null key, including keys that match none of the branches above.
            Log.e("SplashActivity", "onDataChange: success");

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // The callback is shared, so cancelling any single listener resets every key, not just the
        // one for that node.
        Log.e("SplashActivity", "onDataChange: failed");

        // These fallbacks overwrite any values that onDataChange saved earlier.
        MediaHelper.saveString(this, "fullShowSequence", "g-u");
        MediaHelper.saveInt(this, "fullShowValue", 1);
        MediaHelper.saveString(this, "videoShowSequence", "g-u");
        MediaHelper.saveInt(this, "videoShowValue", 1);
        MediaHelper.saveInt(this, "nativeShowValue", 0);
        MediaHelper.saveInt(this, "updateApp", 0);
        MediaHelper.saveInt(this, "show_tips", 0);
        // The link key falls back to an empty string rather than null.
        MediaHelper.saveString(this, "qureka_link", "");

        // The five ID keys fall back to values bundled in string resources, so they get a value
        // without the remote database.
        MediaHelper.saveString(this, "google_rewarded_id", getResources().getString(R.string.google_rewarded_id));
        MediaHelper.saveString(this, "google_fullscreen_id", getResources().getString(R.string.google_fullscreen_id));
        MediaHelper.saveString(this, "google_banner_id", getResources().getString(R.string.google_banner_id));
        MediaHelper.saveString(this, "google_native_advanced_id", getResources().getString(R.string.google_native_advanced_id));
        MediaHelper.saveString(this, "google_app_open_id", getResources().getString(R.string.google_app_open_id));
    }

}
