/*
 * Shows the videos of one media folder as a list, with optional interstitial and banner ads around
 * it. onCreate checks the first ad-config entry, sets up the list views and starts a
 * VideoLoadTask; each swipe-to-refresh starts another one. The task queries MediaStore for videos
 * whose bucket matches the "Bucket" intent extra, turns each row into a VideoItem with a formatted
 * date, duration and size, and hands the list to a VideoAdapter on the main thread. If nothing is
 * found, the no-data text is shown instead.
 */
package com.veldalia.MusicPlayer.VideoPlayer.Activities;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;
import app.media.video.core.adapter.VideoAdapter;
import app.media.video.core.helper.MediaLoader;
import app.media.video.core.model.VideoItem;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class acTIvity_VIDEO_LIST extends AppCompatActivity {

    /**
     * Replaced with a new list on every load, so it holds the result of whichever task finished
     * last.
     */
    public List<VideoItem> videoList;
    public RecyclerView recyclerView;
    public MediaLoader mediaLoader;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noDataText;
    public VideoAdapter videoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bag_activity_video_list);

        // Only the first entry of the shared ad config is read, and all ad work is skipped if that
        // list is null or empty.
        if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
            if (ADS_SplashActivity.adConfigList.get(0).videoListInterstitial.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).preloadAds(this);
                AdManager.getInstance(this).showInterstitial(this);
            }

            // An empty default matches neither "onCreate" nor "onResume", so no banner loads until
            // this preference is set.
            String toLoadBannerAdAt = AdManager.prefs.getString("BannerAdLoadPlace", "");
            if (toLoadBannerAdAt.equalsIgnoreCase("onCreate")) {
                if (ADS_SplashActivity.adConfigList.get(0).videoListBanner.equalsIgnoreCase("on")) {

                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }
            }
        }

        recyclerView = findViewById(R.id.rvFolderList);
        swipeRefresh =  findViewById(R.id.refershLayout);
        noDataText = findViewById(R.id.txtNoData);

        // A one-column grid only fills the slot until the first non-empty load swaps in a
        // LinearLayoutManager.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        mediaLoader = new MediaLoader(this);
        // Each call runs a fresh task instance, because an AsyncTask can execute only once.
        new VideoLoadTask().execute();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new VideoLoadTask().execute();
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

        String toLoadBannerAdAt = AdManager.prefs.getString("BannerAdLoadPlace", "");
        if (toLoadBannerAdAt.equalsIgnoreCase("onResume")) {
            if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
                if (ADS_SplashActivity.adConfigList.get(0).videoListBanner.equalsIgnoreCase("on")) {

                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }
            }
        }
    }


    /**
     * Runs the MediaStore query off the main thread and updates the views in the pre and post
     * callbacks, which run on the main thread.
     */
    @SuppressWarnings("deprecation")
    public class VideoLoadTask extends AsyncTask<String, Integer, List<VideoItem>> {

        @Override
        public void onPostExecute(List<VideoItem> result) {
            super.onPostExecute(result);
            // An empty result keeps any adapter from an earlier load and only reveals the no-data
            // text.
            if (result.size() != 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(acTIvity_VIDEO_LIST.this));
                videoAdapter = new VideoAdapter(acTIvity_VIDEO_LIST.this, result);
                recyclerView.setAdapter(videoAdapter);
            } else {
                noDataText.setVisibility(View.VISIBLE);
            }
            // Runs on both paths so the refresh spinner stops whether or not videos were found.
            swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hides the no-data text before each load, so a refresh that now finds videos does not
            // leave the old empty message showing.
            noDataText.setVisibility(View.GONE);
        }

        @Override
        public List<VideoItem> doInBackground(String... params) {
            videoList = new ArrayList<>();
            String bucketId = getIntent().getStringExtra("Bucket");
            // The cursor is read by column index, so this order must match the getString indexes
            // below.
            String[] projection = {"_id", "title", "_display_name", "_data", "date_modified", "duration", "resolution",
                    "_size"};
            // The folder is chosen by bucket_id, and the newest videos come first.
            Cursor cursor = mediaLoader.context.getContentResolver()
                    .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id =?", new String[]{bucketId},
                    "date_modified DESC");
            ArrayList<VideoItem> videos = new ArrayList<>();
            while (cursor.moveToNext()) {
                VideoItem video = new VideoItem();
                video.id = cursor.getString(0);
                video.title = cursor.getString(1);
                video.displayName = cursor.getString(2);
                video.path = cursor.getString(3);
                String dateModified = cursor.getString(4);
                // MediaStore keeps date_modified in seconds, so it is multiplied by 1000 to get
                // milliseconds before formatting as day and short month.
                video.date = new SimpleDateFormat("dd MMM").format(new Date(Long.parseLong(dateModified) * 1000L));
                String durationText = cursor.getString(5);
                String duration;
                try {
                    // For example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720
                    // = 5 seconds, which prints as "01:02:05". 95,000 ms has no full hour and
                    // prints as "01:35".
                    long millis = Integer.parseInt(durationText);
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    long hours = unit.toHours(millis);
                    long minutes = unit.toMinutes(millis) - TimeUnit.HOURS.toMinutes(unit.toHours(millis));
                    long seconds = unit.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millis));
                    if (hours >= 1L) {
                        duration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    } else {
                        duration = String.format("%02d:%02d", minutes, seconds);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    duration = "";
                }
                video.duration = duration;
                video.resolution = cursor.getString(6);
                video.size = mediaLoader.formatSize(cursor.getString(7));
                videos.add(video);
            }
            cursor.close();
            videoList = videos;
            return videoList;
        }
    }
}
