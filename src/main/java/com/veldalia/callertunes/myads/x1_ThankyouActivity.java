package com.veldalia.callertunes.myads;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.interstitial.InterstitialClickListener;

import com.setacallertunetace.cutterDemo.R;

/**
 * The exit screen: Exit closes the app, Stay goes back to the start screen underneath, and the
 * gift opens the exit ad dialog.
 */
public class x1_ThankyouActivity extends AppCompatActivity {

    /** Opens the exit ad dialog over this screen. */
    public class AdDialogClickListener extends InterstitialClickListener {
        /**
         * Holds the enclosing screen for the listener's use.
         */
        public final x1_ThankyouActivity outer = x1_ThankyouActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x1_activity_thankyou);
        findViewById(R.id.iv_gift).setOnClickListener(new AdDialogClickListener());
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit closes every activity in the task.
                finishAffinity();
            }
        });
        findViewById(R.id.btn_stay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stay closes only this screen, which returns to whatever started it.
                finish();
            }
        });
    }
}
