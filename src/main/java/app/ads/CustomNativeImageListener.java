package app.ads;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * When the house native's image fails to load, the container is cleared and the next native
 * source is tried.
 */
public class CustomNativeImageListener extends CustomBannerImageListener
{
    public CustomNativeImageListener(AdManager manager, ViewGroup container)
    {
        super(manager, container);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
    {
        // Cleared first so nothing of the failed ad stays behind when the next source fills the
        // same container.
        container.removeAllViews();
        manager.showNextNative(container);
        // Returning false lets Glide still pass the failure on to the target.
        return false;
    }
}
