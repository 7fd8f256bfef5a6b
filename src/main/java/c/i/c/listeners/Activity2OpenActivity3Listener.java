/*
 * Opens StartActivity3 from StartActivity2 when clicked, through an explicit intent whose extra
 * "my_boolean_key" is set to true.
 */
package c.i.c.listeners;

import android.content.Intent;
import android.view.View;

import com.veldalia.callertunes.myads.StartActivity2;
import com.veldalia.callertunes.myads.StartActivity3;

public class Activity2OpenActivity3Listener implements View.OnClickListener {
    private final StartActivity2 activity;

    public Activity2OpenActivity3Listener(StartActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StartActivity3.class);
        // Without this flag the platform would play its default activity transition for this
        // launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("my_boolean_key", true);
        activity.startActivity(intent);
    }
}
