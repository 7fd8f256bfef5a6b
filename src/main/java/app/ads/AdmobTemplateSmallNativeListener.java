package app.ads;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pesonal.adsdk.myActivities.TemplateView;
import com.setacallertunetace.cutterDemo.R;

import app.ads.interstitial2.EmptyHolder;

public class AdmobTemplateSmallNativeListener implements c.e.b.b.a.i0.b_2.c_2
{
    public final ViewGroup container;

    public AdmobTemplateSmallNativeListener(AdManager adManager, ViewGroup container)
    {
        this.container = container;
    }

    /**
     * The view is inflated without attaching it, then added only after the container's old
     * children are removed. That way the container holds just this template.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void a(c.e.b.b.a.i0.b_2 nativeAd)
    {
        View view = LayoutInflater.from(AdManager.appContext).inflate(R.layout.ads_am_activity_native_ads_temp_small, container, false);
        EmptyHolder listViewHolder = new EmptyHolder();
        container.removeAllViews();
        container.addView(view.getRootView());
        view.findViewById(R.id.cardSmallTemplate).setVisibility(View.VISIBLE);
        ((TemplateView) view.findViewById(R.id.my_template_small)).setStyles(listViewHolder);
        ((TemplateView) view.findViewById(R.id.my_template_small)).setNativeAd(nativeAd);

    }
}
