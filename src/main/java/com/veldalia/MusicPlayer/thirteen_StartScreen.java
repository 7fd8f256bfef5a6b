/*
 * Start screen that spins two decorative views, applies a saved language to the app's resources,
 * and opens the three-tab player screen from its start view once storage access is granted. When
 * neither storage permission is held, a tap requests both with request code 200.
 * onRequestPermissionsResult then opens the player if either was granted, or shows a toast if not.
 * Back simply finishes the activity.
 */
package com.veldalia.MusicPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.navigation.NavigationView;
import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_PLAYER_Main;
import com.setacallertunetace.cutterDemo.R;

import java.util.Locale;

public class thirteen_StartScreen extends AppCompatActivity {
    public Context context;
    /**
     * Both fields are set to this activity in onCreate. context is later cast back to Activity for
     * the permission request.
     */
    public thirteen_StartScreen activity;

    @Override
    public void onActivityResult(int i, int r, Intent it) {
        super.onActivityResult(i, r, it);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bag_start_drawer);
        activity = thirteen_StartScreen.this;
        context = thirteen_StartScreen.this;
        NavigationView navigationView =  (NavigationView) findViewById(R.id.nav_view);
        // A null tint list makes the menu show its icons in their own colours instead of the
        // default tint.
        navigationView.setItemIconTintList(null);

        View startapp = findViewById(com.setacallertunetace.cutterDemo.R.id.start);
        startapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either one of the two storage permissions is enough to open the player.
                if (context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(thirteen_StartScreen.this, acTIvity_PLAYER_Main.class));
                } else {
                    // The code 200 must match the case in onRequestPermissionsResult, which is
                    // where the player opens after the dialog is answered.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
                }
            }
        });


        View leftRound = findViewById(R.id.iv_s_round_1);
        Animation rotateLeft = AnimationUtils.loadAnimation(this, R.anim.rotatleft);
        leftRound.startAnimation(rotateLeft);
        final View rightRound =  findViewById(R.id.iv_s_round_2);
        Animation rotateRight =  AnimationUtils.loadAnimation(this, R.anim.rotatright);
        rightRound.startAnimation(rotateRight);

        // The language code is stored under the key "en", and a missing or empty value falls back
        // to "en".
        SharedPreferences langPrefs = activity.getSharedPreferences("AppLangPref", MODE_PRIVATE);
        String language = langPrefs.getString("en", "");
        if (language.equals("")) {
            language = "en";
        }
        // The locale is applied after setContentView, so views already inflated keep their current
        // strings. Only resources looked up afterwards use the new language.
        Locale locale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onBackPressed() {
        // finish is called directly, so back leaves this screen with no ad handling, unlike the
        // player screens.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // Either storage permission is enough, as on the tap. An empty array, as from a
                // cancelled request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(thirteen_StartScreen.this, acTIvity_PLAYER_Main.class));
                    return;
                }
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                return;
            // Other request codes are ignored.
            default:
                return;
        }
    }
}
