package c.c.a.b;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;

/**
 * Stand-in for TopOn's ATBannerListener: a auto-refresh failed, b deeplink, c shown,
 * d auto-refreshed, e clicked, f closed, g loaded, h load failed.
 */
public interface a_2 {
    void a(AdError error);

    void b(boolean isSuccess, AdInfo info, boolean isDeeplink);

    void c(AdInfo info);

    void d(AdInfo info);

    void e(AdInfo info);

    void f(AdInfo info);

    void g();

    void h(AdError error);
}
