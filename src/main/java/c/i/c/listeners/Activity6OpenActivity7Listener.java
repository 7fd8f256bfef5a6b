/*
 * Advances from StartActivity6 to StartActivity7 on click, using an explicit intent with the extra
 * "my_boolean_key" set to true.
 */
package c.i.c.listeners;

import android.content.Intent;
import android.view.View;

import com.veldalia.callertunes.myads.StartActivity6;
import com.veldalia.callertunes.myads.StartActivity7;

public class Activity6OpenActivity7Listener implements View.OnClickListener {
    private final StartActivity6 activity;

    public Activity6OpenActivity7Listener(StartActivity6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StartActivity7.class);
        // Skips the platform's default transition for this single launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("my_boolean_key", true);
        activity.startActivity(intent);
    }
}
