/*
 * Moves from StartActivity5 to StartActivity6 on click with an explicit intent carrying the extra
 * "my_boolean_key" set to true.
 */
package c.i.c.listeners;

import android.content.Intent;
import android.view.View;

import com.veldalia.callertunes.myads.StartActivity5;
import com.veldalia.callertunes.myads.StartActivity6;

public class Activity5OpenActivity6Listener implements View.OnClickListener {
    private final StartActivity5 activity;

    public Activity5OpenActivity6Listener(StartActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StartActivity6.class);
        // Added before startActivity, since flags set after the launch would have no effect.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("my_boolean_key", true);
        activity.startActivity(intent);
    }
}
