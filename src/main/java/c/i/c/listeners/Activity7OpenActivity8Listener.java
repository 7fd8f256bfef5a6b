/*
 * Moves from StartActivity7 to StartActivity8 on click through an explicit intent whose extra
 * "my_boolean_key" is set to true.
 */
package c.i.c.listeners;

import android.content.Intent;
import android.view.View;

import com.veldalia.callertunes.myads.StartActivity7;
import com.veldalia.callertunes.myads.StartActivity8;

public class Activity7OpenActivity8Listener implements View.OnClickListener {
    private final StartActivity7 activity;

    public Activity7OpenActivity8Listener(StartActivity7 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StartActivity8.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("my_boolean_key", true);
        // Launched from the activity itself, so StartActivity8 is pushed onto the current task
        // above StartActivity7.
        activity.startActivity(intent);
    }
}
