package c.c.c.c;

import android.util.Log;

/** Stand-in for TopOn's SDK start-up task: the stand-in SDK has nothing left to set up. */
public class k implements Runnable {
    @Override
    public void run() {
        Log.i("anythink", "init done");
    }
}
