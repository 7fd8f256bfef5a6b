/*
 * Shows the device's audio as a searchable list from which the user picks a track to cut. onCreate
 * loads ads when the first ad config enables them, then sets up the toolbar, fast scroller and
 * adapter, and fills mediaList from AppUtils.getMediaList with an empty query. onQueryTextChange
 * refills the same list with the typed text. A tap (action 0) opens MediaEditActivity, and action
 * 1 opens a per-item popup menu. When the editor returns RecordUpdated, recordUpdated is set, and
 * the back path then goes through AppUtils.finishWithUpdate instead of the ad back-press handling.
 */
package com.veldalia.Mp3Cutter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.adapter.MediaAdapter;
import com.veldalia.Mp3Cutter.custom.FastScroller;
import com.veldalia.Mp3Cutter.listener.OnItemActionListener;
import app.cutter.edit.MediaMenuListener;
import app.cutter.core.model.MediaItem;
import app.cutter.core.utils.AppUtils;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

import java.util.ArrayList;

public class MediaSelectActivity extends AppCompatActivity implements SearchView.OnQueryTextListener,
        OnItemActionListener {
    public MediaAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The adapter is built on this list, and onItemClick positions index it, so it is cleared and
     * refilled in place rather than replaced.
     */
    public ArrayList<MediaItem> mediaList;
    /**
     * Set only in onActivityResult; it chooses which branch onBackPressed takes.
     */
    public boolean recordUpdated = false;
    public SearchView searchView;
    public FastScroller fastScroller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvitiy_media_select);
        // Ad setup reads only the first config entry; a null or empty config list skips both the
        // ad loading and the banner.
        if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
            if (ADS_SplashActivity.adConfigList.get(0).adLoadStatus.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).loadInterstitialAd(this);
                AdManager.getInstance(this).loadNativeAd(this);
            }
            // The banner shows here only when the stored placement is "onCreate"; onResume handles
            // the "onResume" placement, so one stored value selects one of the two places.
            if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate") && ADS_SplashActivity.adConfigList.get(0).bannerStatus.equalsIgnoreCase("on")) {
                AdManager adManager = AdManager.getInstance(this);
                ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                String admobBannerId = AdManager.admobBannerIds[0];
                String facebookBannerId = AdManager.facebookBannerIds[0];
                adManager.showBanner(bannerContainer);
            }
        }
        mediaList = new ArrayList<>();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarActMediaSel);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Mp3 Cutter");
        recyclerView = (RecyclerView) findViewById(R.id.rvMediaListActMediaSel);
        fastScroller = (FastScroller) findViewById(R.id.fastScrollerActMediaSel);
        fastScroller.setRecyclerView(recyclerView);
        adapter = new MediaAdapter(this, mediaList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        AppUtils.setupScreen(this);
        // The first load passes an empty query; onQueryTextChange makes the same call with the
        // typed text.
        mediaList.clear();
        mediaList.addAll(AppUtils.getMediaList(getApplicationContext(), false, ""));
        adapter.updateList(mediaList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_options, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(true);
        // Keeps the search field expanded but clears its focus, so it is not focused when the menu
        // is built.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("RecordUpdated")) {
                    boolean isRecordUpdated = data.getBooleanExtra("RecordUpdated", false);
                    if (isRecordUpdated) {
                        recordUpdated = true;
                        // Goes through onBackPressed so that its recordUpdated branch ends this
                        // screen.
                        onBackPressed();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // searchView stays null until onCreateOptionsMenu has run.
        if (searchView != null) {
            if (!searchView.isIconified()) {
                searchView.setIconified(true);
            }
        }
        if (recordUpdated) {
            AppUtils.finishWithUpdate(MediaSelectActivity.this);
        } else {
            AdManager.getInstance(this).handleBackPress(this, "True");
            finish();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView default, since filtering already happens
        // on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change re-queries: typing "ab" runs the query for "a" and then for "ab", and later
        // positions refer to this filtered list.
        mediaList.clear();
        mediaList.addAll(AppUtils.getMediaList(getApplicationContext(), false, newText));
        adapter.updateList(mediaList);
        return false;
    }

    @Override
    public void onItemClick(View view, int action, int position) {
        if (action == 0) {
            String songDuration = mediaList.get(position).duration;
            String songFileName = mediaList.get(position).fileName;
            // duration is held as a string and must parse above 10000: 9500 shows the toast, 12000
            // opens the editor.
            if (Integer.parseInt(mediaList.get(position).duration) > 10000) {
                AppUtils.openEditor(MediaSelectActivity.this, MediaEditActivity.class, mediaList.get(position));
            } else {
                Toast.makeText(this, "Song Duration is less then 10 second ", Toast.LENGTH_SHORT).show();
            }
        } else if (action == 1) {
            PopupMenu popup = new PopupMenu(MediaSelectActivity.this, view);
            // The popup listener gets the position within the list as currently filtered.
            popup.setOnMenuItemClickListener(new MediaMenuListener(MediaSelectActivity.this, position));
            popup.inflate(R.menu.popup_media_list_item_click);
            popup.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same banner block as in onCreate, but for the "onResume" placement, so the banner is
        // shown again each time the screen resumes.
        if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
                if (ADS_SplashActivity.adConfigList.get(0).bannerStatus.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                    String admobBannerId = AdManager.admobBannerIds[0];
                    String facebookBannerId = AdManager.facebookBannerIds[0];
                    adManager.showBanner(bannerContainer);
                }
            }
        }
    }
}
