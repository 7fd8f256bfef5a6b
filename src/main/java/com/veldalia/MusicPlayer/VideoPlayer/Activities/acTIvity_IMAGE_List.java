/*
 * Lists the images of one folder in a three-column grid, with pull-to-refresh. A background task
 * asks ImageDataSource for all folders and takes the one at the Intent's "pos" index. Back on the
 * main thread, it either installs an ImageGridAdapter or shows the empty-state text. Ads depend on
 * the first entry of ADS_SplashActivity.adConfigList. The BannerAdLoadPlace preference decides
 * whether the banner is requested in onCreate or onResume.
 */
package com.veldalia.MusicPlayer.VideoPlayer.Activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;
import app.media.browse.ImageGridAdapter;
import app.media.player.ui.data.ImageDataSource;
import app.media.player.ui.model.ImageFolder;
import app.media.player.ui.model.ImageItem;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

import java.util.List;

public class acTIvity_IMAGE_List extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ImageDataSource dataSource;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bag_activity_video_list);
        // Every ad flag is read from the first config entry, so all ad calls are skipped when the
        // list is null or empty.
        if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
            if (ADS_SplashActivity.adConfigList.get(0).imageListInterstitial.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).preloadAds(this);
                AdManager.getInstance(this).showInterstitial(this);
            }
            // An absent or empty BannerAdLoadPlace matches neither "onCreate" nor "onResume", so
            // no banner is requested in either method.
            if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                if (ADS_SplashActivity.adConfigList.get(0).imageListBanner.equalsIgnoreCase("on")) {
                    AdManager manager = AdManager.getInstance(this);
                    ViewGroup container = (ViewGroup) findViewById(R.id.banner_container);
                    manager.showBanner(container);
                }
            }
        }
        recyclerView = findViewById(R.id.rvFolderList);
        refreshLayout = findViewById(R.id.refershLayout);
        emptyView = findViewById(R.id.txtNoData);
        // A one-column layout is in place only until a load finds images and swaps in three
        // columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        dataSource = new ImageDataSource(this);
        // Each refresh starts a new task, and the swipe spinner is turned off in that task's
        // onPostExecute.
        new LoadImagesTask().execute();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new LoadImagesTask().execute();
            }
        });
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).handleBackPress(this, "True");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so with "onResume" the banner request repeats each time the
        // screen returns to the front.
        if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
                if (ADS_SplashActivity.adConfigList.get(0).imageListBanner.equalsIgnoreCase("on")) {
                    AdManager manager = AdManager.getInstance(this);
                    ViewGroup container = (ViewGroup) findViewById(R.id.banner_container);
                    manager.showBanner(container);
                }
            }
        }
    }

    public class LoadImagesTask extends AsyncTask<String, Void, List<ImageItem>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The text is hidden before loading so that a refresh which now finds images does not
            // leave the empty text showing.
            emptyView.setVisibility(View.GONE);
        }

        @Override
        public List<ImageItem> doInBackground(String... strings) {
            List<ImageFolder> imageGroups = dataSource.getFolders(acTIvity_IMAGE_List.this);
            // The "pos" extra indexes the folder list from getFolders and defaults to the first
            // folder.
            return imageGroups.get(getIntent().getIntExtra("pos", 0)).getImages();
        }

        @Override
        public void onPostExecute(List<ImageItem> data) {
            super.onPostExecute(data);
            // An empty result keeps any adapter set by an earlier load and only reveals the empty
            // text.
            if (data.size() != 0) {
                recyclerView.setLayoutManager(new GridLayoutManager(acTIvity_IMAGE_List.this, 3));
                recyclerView.setAdapter(new ImageGridAdapter(acTIvity_IMAGE_List.this, data));
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // This runs in both branches, so the spinner stops whether or not images were found.
            refreshLayout.setRefreshing(false);
        }
    }
}
