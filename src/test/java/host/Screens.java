package host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Opening the screens the app starts, and tapping through them. */
public final class Screens {
    private Screens() {
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent goes to the activity, so it sees the extras it was started with; the intent
        // has to name an explicit component.
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps the view and returns the screen the tap started, if any. */
    public static Intent tap(Activity activity, View view) {
        // Cleared first, so the result is only what this tap started.
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        // Runs work the click posted, so starts made from a handler are counted too.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
