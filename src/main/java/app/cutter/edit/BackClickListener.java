/*
 * Sends a click on whatever view it is attached to into MediaEditActivity.onBackPressed, so it
 * behaves like the system Back key.
 */
package app.cutter.edit;

import android.view.View;

import com.veldalia.Mp3Cutter.activities.MediaEditActivity;

public class BackClickListener implements View.OnClickListener {

    public final MediaEditActivity activity;

    public BackClickListener(MediaEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
