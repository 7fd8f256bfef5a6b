/*
 * Watches the Glide image load for a custom banner and hands the container to the manager's next
 * banner source if the image fails.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CustomBannerImageListener implements RequestListener<Drawable>
{
    public final AdManager manager;
    public final ViewGroup container;

    public CustomBannerImageListener(AdManager manager, ViewGroup container)
    {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {
        // Returning false lets Glide put the drawable on its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
    {
        // Falls back to the next banner in an emptied container.
        container.removeAllViews();
        manager.showNextBanner(container);
        // False lets Glide still run its own failure handling on the target.
        return false;
    }
}
