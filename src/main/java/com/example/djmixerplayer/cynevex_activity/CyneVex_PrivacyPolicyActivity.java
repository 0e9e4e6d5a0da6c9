/*
 * Shows a bundled privacy policy page full screen in a WebView, with the back icon handled by
 * PrivacyBackClickListener.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import app.cynevex.listeners.PrivacyBackClickListener;

import com.mddeveloper.djmixerplayer.R;

public class CyneVex_PrivacyPolicyActivity extends BaseActivity {
    public WebView webView;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.webView = (WebView) findViewById(R.id.webView);
        this.webView.loadUrl("file:///android_asset/privacy_policy.html");
        findViewById(R.id.iv_back).setOnClickListener(new PrivacyBackClickListener(this));
    }
}
