package app.ads;

import android.view.ViewGroup;

public class CustomBannerImageListener implements c.d.a.q.e_2
{
    public final AdManager manager;
    public final ViewGroup container;

    public CustomBannerImageListener(AdManager manager, ViewGroup container)
    {
        this.manager = manager;
        this.container = container;
    }

    /**
     * A successful image load needs no handling here.
     */
    @Override
    public boolean a(Object resource, Object model, c.d.a.q.j.h_2 target, c.d.a.m.a_2 dataSource, boolean isFirstResource)
    {
        return false;
    }

    /**
     * When the image fails to load, the container is cleared and the next banner source is tried.
     */
    @Override
    public boolean b(c.d.a.m.u.r e, Object model, c.d.a.q.j.h_2 target, boolean isFirstResource)
    {
        container.removeAllViews();
        manager.showNextBanner(container);
        return false;
    }
}
