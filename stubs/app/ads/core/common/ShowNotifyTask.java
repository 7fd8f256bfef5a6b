package app.ads.core.common;

import app.ads.core.api.AdLogger;

/** Stand-in for the TopOn SDK core's task that announces a show on the main thread. */
public class ShowNotifyTask implements Runnable {
    public final AdLoadManager manager;

    public ShowNotifyTask(AdLoadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AdLogger.log(manager.placementId, "inter", "show", "notify", "");
    }
}
