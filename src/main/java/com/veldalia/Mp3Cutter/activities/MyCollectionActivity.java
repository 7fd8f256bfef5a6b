/*
 * Home screen that lists the user's collected audio, with an add button that opens
 * MediaSelectActivity and an options menu. onCreate first checks the external storage state and
 * shows an error dialog unless storage is mounted writable. Only then are the views bound and, if
 * storage permission is held, the list loaded through refreshList; without permission a prompt
 * layout replaces the list. Results that carry RecordUpdated, and permission grants, both reload
 * through refreshList. openSelectOnGrant records whether the permission request came from the add
 * button or the allow text, so a grant either opens the selection screen or loads the list. When
 * online it also writes ad preferences; offline it shows a connection dialog.
 */
package com.veldalia.Mp3Cutter.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.adapter.MediaAdapter;
import com.veldalia.Mp3Cutter.listener.OnCallbackListener;
import com.veldalia.Mp3Cutter.listener.OnItemActionListener;
import app.cutter.edit.CollectionMenuListener;
import com.veldalia.Mp3Cutter.menu.MoreMenuListener;
import app.cutter.core.model.MediaItem;
import app.cutter.core.utils.AppUtils;
import com.setacallertunetace.cutterDemo.R;

import java.util.ArrayList;

public class MyCollectionActivity extends AppCompatActivity implements View.OnClickListener,
        OnItemActionListener, OnCallbackListener {

    public static final int DEFAULT_INDEX = 0;

    public AppCompatImageView addButton, optionButton;
    public LinearLayout permissionLayout;
    public AppCompatTextView allowText;
    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    public LinearLayout noDataLayout;
    /**
     * mediaList is replaced by a new list on each refreshList and handed to the adapter;
     * onItemClick passes it whole to the player.
     */
    public ArrayList<MediaItem> mediaList, collectedList;

    // To check open the Selection Screen in case of Permission Grant
    public boolean openSelectOnGrant = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // The try covers only the storage checks and view binding; if they throw, the ad
        // preference block below still runs.
        try {
            mediaList = new ArrayList<>();
            collectedList = new ArrayList<>();

            String cardState = Environment.getExternalStorageState();
            // Read-only and shared states are tested before the general not-mounted case so each
            // gets its own message. Only MEDIA_MOUNTED reaches view binding; the three error
            // branches bind no views and set no listeners.
            if (cardState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                String messageError = "Sorry, the SD Card is mounted as read-only and app requires it to be writable.";
                AppUtils.showAlertDialog(this, true, "Error", messageError, true, "Ok", false, "");
            } else if (cardState.equals(Environment.MEDIA_SHARED)) {
                String messageError = "Sorry, app can't run while your handset is mounted as a USB device.";
                AppUtils.showAlertDialog(this, true, "Error", messageError, true, "Ok", false, "");
            } else if (!cardState.equals(Environment.MEDIA_MOUNTED)) {
                String messageError = "Sorry, app can't run unless you have an SD Card inserted.";
                AppUtils.showAlertDialog(this, true, "Error", messageError, true, "Ok", false, "");
            } else {
                addButton = (AppCompatImageView) findViewById(R.id.imgAdd);
                optionButton = (AppCompatImageView) findViewById(R.id.imgOption);
                permissionLayout = (LinearLayout) findViewById(R.id.llPermission);
                allowText = (AppCompatTextView) findViewById(R.id.tvAllow);
                recyclerView = (RecyclerView) findViewById(R.id.rvMediaList);
                adapter = new MediaAdapter(this, mediaList, this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
                noDataLayout = (LinearLayout) findViewById(R.id.llNoData);
                AppUtils.setupScreen(MyCollectionActivity.this);
                addButton.setOnClickListener(this);
                optionButton.setOnClickListener(this);
                allowText.setOnClickListener(this);
                // Without permission the allow layout replaces the list, empty state and add
                // button; tapping tvAllow then requests permission.
                if (AppUtils.hasStoragePermissions(MyCollectionActivity.this)) {
                    refreshList();
                } else {
                    permissionLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                }
                new StringBuilder("initViews:::::Paths:::  ").append(getFilesDir()).append("/")
                        .append(Environment.DIRECTORY_DOWNLOADS).append("   ")
                        .append(getExternalFilesDir(Environment.DIRECTORY_MUSIC)).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not the storage checks passed.
        if (AppUtils.hasConnection(this)) {
            AppUtils.setPreference(this, "AD_TYPE_FB_GOOGLE", "google");
            AppUtils.setPreference(this, "FB_BANNER", "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID");
            AppUtils.setPreference(this, "FB_INTERSTITIAL", "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID");
            AppUtils.setPreference(this, "GOOGLE_BANNER", "ca-app-pub-3940256099942544/6300978111");
            AppUtils.setPreference(this, "GOOGLE_INTERSTITIAL", "ca-app-pub-3940256099942544/1033173712");
            AppUtils.setPreference(this, "STATUS_ENABLE_DISABLE", "Enable");

            try {
                // Reads the manifest meta-data bundle and puts a new application ID into it;
                // ApplicationInfo.metaData is null when the manifest has no meta-data, which the
                // NullPointerException catch covers.
                ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                String myApiKey = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
                ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", "ca-app-pub-3940256099942544~3347511713");
                myApiKey = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils.showConnectionDialog(MyCollectionActivity.this, this, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgAdd:
                if (AppUtils.hasStoragePermissions(MyCollectionActivity.this)) {
                    // Request code 222 is also used for the player; onActivityResult ignores the
                    // code and reacts only to the RecordUpdated extra.
                    startActivityForResult(new Intent(MyCollectionActivity.this, MediaSelectActivity.class), 222);
                } else {
                    // True so that a later grant opens the selection screen the tap asked for.
                    openSelectOnGrant = true;
                    AppUtils.requestStoragePermissions(this);
                }
                break;
            case R.id.tvAllow:
                if (AppUtils.hasStoragePermissions(MyCollectionActivity.this)) {
                    refreshList();
                } else {
                    // False so that a grant only loads the list in place.
                    openSelectOnGrant = false;
                    AppUtils.requestStoragePermissions(this);
                }
                break;
            case R.id.imgOption:
                PopupMenu popup = new PopupMenu(MyCollectionActivity.this, v);
                popup.setOnMenuItemClickListener(new MoreMenuListener(MyCollectionActivity.this));
                popup.inflate(R.menu.more_menu);
                popup.show();
                break;
        }
    }

    /**
     * Refresh Complete List and store in the mediaList
     */
    public final void refreshList() {
        // Reached only once permission is held, so the prompt is hidden and the add button shown
        // again.
        permissionLayout.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        // A fresh list each call; getMediaList is called with true here, while MediaSelectActivity
        // passes false.
        mediaList = new ArrayList<>();
        mediaList.addAll(AppUtils.getMediaList(getApplicationContext(), true, ""));
        collectedList.size();
        // With zero items the adapter is not updated; the empty layout is shown and the list
        // hidden instead.
        if (mediaList.size() > 0) {
            // Store the list data into adapter
            adapter.updateList(mediaList);
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("RecordUpdated")) {
                    boolean isRecordUpdated = data.getBooleanExtra("RecordUpdated", false);
                    if (isRecordUpdated) {
                        refreshList();
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int action, int position) {
        if (action == 0) {
            // The player gets every item in the current list plus the tapped index as its start.
            ArrayList songs = mediaList;
            String supportedFormats[] = AppUtils.supportedFormats;
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.putExtra("MediaClassArrayList", songs);
            intent.putExtra("ItemPos", position);
            startActivityForResult(intent, 222);
        } else if (action == 1) {
            PopupMenu popup = null;
            try {
                popup = new PopupMenu(this, view);
                // Passing this as the OnCallbackListener lets the menu listener call back, and
                // onCallback in this class does nothing.
                popup.setOnMenuItemClickListener(new CollectionMenuListener(this, position, this));
                popup.inflate(R.menu.popup_my_collection_item_click);
                popup.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 111 is handled, and the first four results must all be granted; any
        // denial leaves the screen unchanged.
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                if (openSelectOnGrant) {
                    // Opened for a result like the add button does, so a save made there refreshes
                    // this list.
                    startActivityForResult(new Intent(MyCollectionActivity.this, MediaSelectActivity.class), 222);
                } else {
                    // The request came from the allow text, so the list loads in place.
                    refreshList();
                }
            }
        }
    }

    @Override
    public void onCallback() {
    }

    @Override
    public void onBackPressed() {
        // Resets AdManager before its back-press handling; unlike MediaSelectActivity, this screen
        // does not call finish() itself.
        AdManager.reset();
        AdManager.getInstance(this).handleBackPress(this, "True");
    }
}
