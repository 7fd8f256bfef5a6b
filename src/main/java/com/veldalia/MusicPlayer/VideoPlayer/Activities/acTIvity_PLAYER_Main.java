/*
 * Hosts a three-tab screen (player, music and gallery) that swaps a platform Fragment into
 * fragmentContainer when a tab is tapped. Each tab handler recolours all three labels and icons,
 * giving the chosen tab colorPrimary and the others gray, and then replaces the container's
 * fragment. onCreate starts on the music tab. The first ADS_SplashActivity.adConfigList entry
 * switches the interstitial and banner on or off. The BannerAdLoadPlace preference picks onCreate
 * or onResume for the banner.
 */
package com.veldalia.MusicPlayer.VideoPlayer.Activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.media.player.ui.fragments.GalleryFragment;
import app.media.player.ui.fragments.MusicFragment;
import app.media.player.ui.fragments.PlayerFragment;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

public class acTIvity_PLAYER_Main extends AppCompatActivity {
    /**
     * These are the icon, label and tap area for each tab. The click listeners read these fields,
     * so they are all assigned before any listener is set.
     */
    public ImageView playerIcon;
    public ImageView musicIcon;
    public ImageView galleryIcon;
    public TextView playerLabel;
    public TextView musicLabel;
    public TextView galleryLabel;
    public LinearLayout playerTab;
    public LinearLayout musicTab;
    public LinearLayout galleryTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bag_activity_main_player);
        // The size check comes first so that get(0) below never runs on an empty list.
        if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
            if (ADS_SplashActivity.adConfigList.get(0).playerMainInterstitial.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).preloadAds(acTIvity_PLAYER_Main.this);
                AdManager.getInstance(this).showInterstitial(acTIvity_PLAYER_Main.this);
            }
            // Only the value "onCreate", in any letter case, shows the banner here. The value
            // "onResume" is handled in onResume instead.
            if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                if (ADS_SplashActivity.adConfigList.get(0).playerMainBanner.equalsIgnoreCase("on")) {
                    AdManager manager = AdManager.getInstance(this);
                    ViewGroup container = (ViewGroup) findViewById(R.id.banner_container);
                    manager.showBanner(container);
                }
            }
        }

        playerIcon = findViewById(R.id.ivPlayer);
        musicIcon = findViewById(R.id.ivMusic);
        galleryIcon = findViewById(R.id.ivGallery);
        playerLabel = findViewById(R.id.tvPlayer);
        musicLabel = findViewById(R.id.tvMusic);
        galleryLabel = findViewById(R.id.tvGallery);
        playerTab = findViewById(R.id.llPlayer);
        musicTab = findViewById(R.id.llMusic);
        galleryTab = findViewById(R.id.llGallery);

        // The initial colours mark the music tab as selected, matching the MusicFragment committed
        // just below.
        playerLabel.setTextColor( getResources().getColor(R.color.gray));
        musicLabel.setTextColor( getResources().getColor(R.color.colorPrimary));
        galleryLabel.setTextColor( getResources().getColor(R.color.gray));
        playerIcon.setColorFilter( getResources().getColor(R.color.gray));
        musicIcon.setColorFilter( getResources().getColor(R.color.colorPrimary));
        galleryIcon.setColorFilter( getResources().getColor(R.color.gray));
        // This uses the platform FragmentManager rather than the support one, so the three
        // fragment classes must extend android.app.Fragment to compile here.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace removes the fragments already added to this container before adding the new one,
        // so one tab's fragment is shown at a time.
        transaction.replace(R.id.fragmentContainer, new MusicFragment());
        transaction.commit();

        // Each tap builds a new fragment instance, so tapping the tab already selected recreates
        // its fragment rather than keeping it.
        playerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six views are recoloured so the tab selected before returns to gray,
                // whichever it was.
                playerLabel.setTextColor( getResources().getColor(R.color.colorPrimary));
                musicLabel.setTextColor( getResources().getColor(R.color.gray));
                galleryLabel.setTextColor( getResources().getColor(R.color.gray));
                playerIcon.setColorFilter( getResources().getColor(R.color.colorPrimary));
                musicIcon.setColorFilter( getResources().getColor(R.color.gray));
                galleryIcon.setColorFilter( getResources().getColor(R.color.gray));
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentContainer, new PlayerFragment());
                transaction.commit();
            }
        });

        // The music tab repeats the start-up state: music in colorPrimary, the others gray.
        musicTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLabel.setTextColor( getResources().getColor(R.color.gray));
                musicLabel.setTextColor( getResources().getColor(R.color.colorPrimary));
                galleryLabel.setTextColor( getResources().getColor(R.color.gray));
                playerIcon.setColorFilter( getResources().getColor(R.color.gray));
                musicIcon.setColorFilter( getResources().getColor(R.color.colorPrimary));
                galleryIcon.setColorFilter( getResources().getColor(R.color.gray));
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentContainer, new MusicFragment());
                transaction.commit();
            }
        });

        // The gallery tab marks gallery in colorPrimary and shows a new GalleryFragment.
        galleryTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLabel.setTextColor( getResources().getColor(R.color.gray));
                musicLabel.setTextColor( getResources().getColor(R.color.gray));
                galleryLabel.setTextColor( getResources().getColor(R.color.colorPrimary));
                playerIcon.setColorFilter( getResources().getColor(R.color.gray));
                musicIcon.setColorFilter( getResources().getColor(R.color.gray));
                galleryIcon.setColorFilter( getResources().getColor(R.color.colorPrimary));
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentContainer, new GalleryFragment());
                transaction.commit();
            }
        });
    }

    /**
     * super.onBackPressed is not called, so leaving this screen is left to the AdManager call.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).handleBackPress(this, "True");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This applies the same banner rule as onCreate, but only when the preference is
        // "onResume". It then repeats on each resume.
        if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
                if (ADS_SplashActivity.adConfigList.get(0).playerMainBanner.equalsIgnoreCase("on")) {
                    AdManager manager = AdManager.getInstance(this);
                    ViewGroup container = (ViewGroup) findViewById(R.id.banner_container);
                    manager.showBanner(container);
                }
            }
        }
    }
}
