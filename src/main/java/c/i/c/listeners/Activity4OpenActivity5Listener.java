/*
 * Advances from StartActivity4 to StartActivity5 on click, building an explicit intent that adds
 * "my_boolean_key" set to true as an extra.
 */
package c.i.c.listeners;

import android.content.Intent;
import android.view.View;

import com.veldalia.callertunes.myads.StartActivity4;
import com.veldalia.callertunes.myads.StartActivity5;

public class Activity4OpenActivity5Listener implements View.OnClickListener {
    private final StartActivity4 activity;

    public Activity4OpenActivity5Listener(StartActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, StartActivity5.class);
        // Turns off the transition animation for this launch only; later launches are unaffected.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("my_boolean_key", true);
        activity.startActivity(intent);
    }
}
