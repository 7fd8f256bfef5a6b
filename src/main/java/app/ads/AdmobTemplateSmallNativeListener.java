/*
 * Inflates a native-ad template layout into a container when a native ad arrives, then styles and
 * fills its template view. The layout, card id and template id are set per instance, so one class
 * serves each template size.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pesonal.adsdk.myActivities.TemplateView;
import com.setacallertunetace.cutterDemo.R;

import app.ads.interstitial.EmptyHolder;

public class AdmobTemplateSmallNativeListener implements c.e.b.b.a.i0.b_2.c_2
{
    public final ViewGroup container;
    public final int layout, card, template;

    /**
     * Picks the small template layout, its card id and its template view id.
     */
    public AdmobTemplateSmallNativeListener(AdManager adManager, ViewGroup container)
    {
        this(container, R.layout.ads_am_activity_native_ads_temp_small, R.id.cardSmallTemplate, R.id.my_template_small);
    }

    /**
     * The template sizes differ only in the layout and the ids of its card and template view.
     */
    public AdmobTemplateSmallNativeListener(ViewGroup container, int layout, int card, int template)
    {
        this.container = container;
        this.layout = layout;
        this.card = card;
        this.template = template;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void a(c.e.b.b.a.i0.b_2 nativeAd)
    {
        // Inflates against the container for layout params but without attaching, so it is added
        // by hand below.
        View view = LayoutInflater.from(AdManager.appContext).inflate(layout, container, false);
        // A fresh EmptyHolder supplies the template's styles for every ad.
        EmptyHolder listViewHolder = new EmptyHolder();
        // Clearing first keeps a single ad view in the container, even if this callback runs
        // again.
        container.removeAllViews();
        container.addView(view.getRootView());
        // The card is made visible explicitly before the template is styled and given the ad.
        view.findViewById(card).setVisibility(View.VISIBLE);
        ((TemplateView) view.findViewById(template)).setStyles(listViewHolder);
        ((TemplateView) view.findViewById(template)).setNativeAd(nativeAd);

    }
}
