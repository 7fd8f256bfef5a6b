/*
 * Moves the user from StartActivity1 to StartActivity2 on click, launching it with an explicit
 * intent that carries a boolean extra under "my_boolean_key" set to true.
 */
package c.i.c.listeners;

import android.content.Intent;
import android.view.View;

import com.veldalia.callertunes.myads.StartActivity1;
import com.veldalia.callertunes.myads.StartActivity2;

public class Activity1OpenActivity2Listener implements View.OnClickListener {
    private final StartActivity1 activity;

    public Activity1OpenActivity2Listener(StartActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StartActivity2.class);
        // Suppresses the window transition so the next screen appears at once.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("my_boolean_key", true);
        activity.startActivity(intent);
    }
}
