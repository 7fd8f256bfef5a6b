/*
 * Launches StartActivity4 from StartActivity3 on click via an explicit intent, with the boolean
 * extra "my_boolean_key" set to true.
 */
package c.i.c.listeners;

import android.content.Intent;
import android.view.View;

import com.veldalia.callertunes.myads.StartActivity3;
import com.veldalia.callertunes.myads.StartActivity4;

public class Activity3OpenActivity4Listener implements View.OnClickListener {
    private final StartActivity3 activity;

    public Activity3OpenActivity4Listener(StartActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StartActivity4.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("my_boolean_key", true);
        // Uses the activity's own startActivity, so the new screen lands on top of StartActivity3
        // in the same task.
        activity.startActivity(intent);
    }
}
