/*
 * Handles taps on the collection's "more" popup menu. The rate and share items each hand the held
 * activity to AdUtils. Any other item id does nothing but is still reported as handled.
 */
package com.veldalia.Mp3Cutter.menu;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.ads.AdUtils;

import com.setacallertunetace.cutterDemo.R;
import com.veldalia.Mp3Cutter.activities.MyCollectionActivity;

/**
 * The collection's "more" menu: the app-level actions, rating and sharing the app.
 */
public class MoreMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MyCollectionActivity activity;

    public MoreMenuListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.more_rate_app) {
            AdUtils.rateApp(activity);
        } else if (item.getItemId() == R.id.more_share_app) {
            AdUtils.shareApp(activity);
        }
        // Returning true marks every click as consumed, including ids matched by neither branch.
        return true;
    }
}
