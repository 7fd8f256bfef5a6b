/*
 * Builds the policy screen, preloads an interstitial when the config's privacy switch is on, and
 * shows it only if the launch intent carries my_boolean_key=true. The WebView is left blank when
 * no link is stored. Accept writes the flag, opens MainActivity with my_boolean_key=true and
 * finishes this screen, so Back from MainActivity does not return here. Back on this screen goes
 * to AdManager.
 */
package com.veldalia.callertunes.myads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;
import com.veldalia.MainActivity;

/**
 * Shows the privacy policy from app_privacyPolicyLink. Accepting it is remembered in privacy_pref,
 * so the splash and the last start screen go straight to MainActivity afterwards.
 */
public class x1_PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x1_activity_privacy_policy);

        if (!ADS_SplashActivity.adConfigList.isEmpty() && ADS_SplashActivity.adConfigList.get(0).privacyPolicyInterAds.equalsIgnoreCase("on")) {
            AdManager.getInstance(this).preloadAds(this);
            if (getIntent().getBooleanExtra("my_boolean_key", false)) {
                AdManager.getInstance(this).showInterstitial(this);
            }
        }

        String link = AdManager.prefs.getString("app_privacyPolicyLink", "");
        // An empty stored link skips loadUrl, and the WebView stays empty.
        if (!link.isEmpty()) {
            ((WebView) findViewById(R.id.webview)).loadUrl(link);
        }

        findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false is the value stored on acceptance; apply() writes it in the background.
                getSharedPreferences("privacy_pref", MODE_PRIVATE).edit().putBoolean("privacyPolicy", false).apply();
                startActivity(new Intent(x1_PrivacyPolicyActivity.this, MainActivity.class).putExtra("my_boolean_key", true));
                // Finishing removes this screen from the back stack behind MainActivity.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).handleBackPress(this, "true");
    }
}
