package app.ads.core.common.task.pool;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the TopOn SDK core's task pool: tasks run on the main looper after their delay. */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void runDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
