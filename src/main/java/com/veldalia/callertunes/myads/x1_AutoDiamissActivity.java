/*
 * Shows a layout, then posts a task on the main looper that calls finishAffinity after
 * DISMISS_AFTER_MILLIS (2 s). That finishes this activity and the ones below it in the task.
 */
package com.veldalia.callertunes.myads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.setacallertunetace.cutterDemo.R;

/**
 * A thank-you that closes the whole app by itself after a short delay.
 */
public class x1_AutoDiamissActivity extends AppCompatActivity {
    static final long DISMISS_AFTER_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x1_activity_auto_dismiss);
        // The task is posted once from onCreate and runs even if the user does nothing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, DISMISS_AFTER_MILLIS);
    }
}
