/*
 * Binds one cached native ad to an ATNativeAdView and reports its impression. The constructor
 * takes the ad object from the cached entry. renderAd then attaches the inflated layout, inside
 * the ad's own container when one exists, and fills the title, description, call-to-action,
 * source, icon, choice logo and media areas from a CustomNativeAd, collecting clickable views on
 * the AdManager.NativeAdBinder callback. reportImpression is called from ImpressionTask and
 * ShowImpressionTask and sends the show event at most once per renderer. callback and adView must
 * be assigned before renderAd.
 */
package app.ads.nativead.render;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.core.api.AdLogger;
import app.ads.core.common.AdLoadManager;
import app.ads.core.common.PlacementSessionManager;
import app.ads.nativead.model.BaseNativeAd;
import app.ads.nativead.model.custom.CustomNativeAd;
import app.ads.AdManager;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeImageView;
import com.setacallertunetace.cutterDemo.R;

import lib.support.tracking.EventReporter;

import java.util.Objects;

public class NativeAdRenderer {
    /**
     * Must be an AdManager.NativeAdBinder when renderAd runs; any other implementation fails the
     * cast there.
     */
    public NativeAdWrapperCallback callback;
    public Context context;
    public boolean pendingFlag;
    public boolean clicked;
    /**
     * Set by the first reportImpression call and not cleared by this class, so later calls send
     * nothing.
     */
    public boolean rendered;
    /**
     * renderAd dereferences this without a null check, so it must be assigned first.
     */
    public ATNativeAdView adView;

    public AdLoadManager.CachedAd unitInfo;
    /**
     * Taken from unitInfo.adObject; renderAd further assumes it is a CustomNativeAd.
     */
    public BaseNativeAd nativeAd;
    public String placementId;

    /**
     * Attached by bindCloseListener to the ad's close view; a click becomes a dislike notification
     * on the current nativeAd, and nothing happens if that is null.
     */
    public View.OnClickListener dislikeClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            BaseNativeAd nativeAd2 = NativeAdRenderer.this.nativeAd;
            if (nativeAd2 != null) {
                nativeAd2.notifyAdDislikeClick();
            }
        }
    };

    public interface NativeAdViewHolder {
    }

    /**
     * Throws ClassCastException if the cached ad object is not a BaseNativeAd; the
     * NativeEventListener registered here overrides nothing.
     */
    public NativeAdRenderer(Context context2, String placementId, AdLoadManager.CachedAd cachedAd) {
        this.context = context2.getApplicationContext();
        this.placementId = placementId;
        this.unitInfo = cachedAd;
        this.nativeAd = (BaseNativeAd) cachedAd.adObject;
        this.nativeAd.setNativeEventListener(new BaseNativeAd.NativeEventListener() {
        });
    }

    /**
     * Synchronising on the renderer makes the check and set of rendered atomic, so when both
     * impression tasks run only the first sends a show event. rendered becomes true even when
     * trackingInfo is null, and that suppresses any later report.
     */
    public static void reportImpression(NativeAdRenderer nativeAdRenderer, AdLoadManager.AdTrackingInfo trackingInfo) {
        synchronized (nativeAdRenderer) {
            if (!nativeAdRenderer.rendered) {
                String sessionId = PlacementSessionManager.getInstance().getSessionId(nativeAdRenderer.placementId);
                nativeAdRenderer.rendered = true;
                if (trackingInfo != null) {
                    trackingInfo.sessionId = sessionId;
                    EventReporter.sendShowEvent(nativeAdRenderer.context, trackingInfo);
                }
            }
        }
    }

    /**
     * Only a CustomNativeAd without its own close-view listener gets the dislike listener.
     * renderAd installs an ExtraInfo whose closeView is null, so after renderAd this binds nothing
     * unless a close view is set again.
     */
    public final void bindCloseListener() {
        BaseNativeAd ad = this.nativeAd;
        if ((ad instanceof CustomNativeAd) && !((CustomNativeAd) ad).checkHasCloseViewListener()) {
            CustomNativeAd customNativeAd = (CustomNativeAd) this.nativeAd;
            CustomNativeAd.ExtraInfo extraInfo = customNativeAd.getExtraInfo();
            if (extraInfo != null) {
                View view = extraInfo.closeView;
                if (view != null) {
                    view.setOnClickListener(this.dislikeClickListener);
                }
            }
        }
    }

    public final void renderAd(View view) {
        AdLogger.log(this.placementId, "native", "show", "start", "");
        // When the ad supplies its own container, the inflated view goes inside it and the
        // container becomes the content view; otherwise the inflated view is used directly.
        ViewGroup customAdContainer = this.nativeAd.getCustomAdContainer();
        View contentView = customAdContainer;
        hashCode();
        if (contentView != null) {
            customAdContainer.addView(view);
        } else {
            contentView = view;
        }
        ATNativeAdView nativeAdView = this.adView;
        NativeAdViewHolder nativeAdViewHolder = new NativeAdViewHolder() {
        };
        // The previously stored content view is detached first, so rendering again replaces the
        // old content instead of stacking it.
        View oldView = nativeAdView.r;
        if (oldView != null) {
            nativeAdView.removeView(oldView);
        }
        nativeAdView.r = contentView;
        nativeAdView.s = nativeAdViewHolder;
        nativeAdView.addView(contentView);
        if (nativeAdView.q && nativeAdView.getVisibility() == 0) {
            nativeAdView.a();
        }
        AdManager.NativeAdBinder nativeAdBinder = (AdManager.NativeAdBinder) this.callback;
        BaseNativeAd ad = this.nativeAd;
        Objects.requireNonNull(nativeAdBinder);
        CustomNativeAd customNativeAd = (CustomNativeAd) ad;
        // Clickable views are rebuilt from empty on every render, so views from an earlier ad are
        // not kept.
        nativeAdBinder.clickableViews.clear();
        // The layout must contain every one of these ids; a missing view causes a
        // NullPointerException when it is first used below.
        TextView textView2 = (TextView) view.findViewById(R.id.native_ad_title);
        TextView textView3 = (TextView) view.findViewById(R.id.native_ad_desc);
        TextView textView4 = (TextView) view.findViewById(R.id.native_ad_install_btn);
        TextView textView5 = (TextView) view.findViewById(R.id.native_ad_from);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.native_ad_image);
        ATNativeImageView aTNativeImageView = (ATNativeImageView) view.findViewById(R.id.native_ad_logo);
        // Every render installs a fresh ExtraInfo with no close view, before any field is filled.
        CustomNativeAd.ExtraInfo extraInfo = new CustomNativeAd.ExtraInfo();
        extraInfo.closeView = null;
        customNativeAd.setExtraInfo(extraInfo);
        // Texts are blanked and image areas emptied first, so no content from a previous ad
        // survives a render that leaves a field unset.
        textView2.setText("");
        textView3.setText("");
        textView4.setText("");
        textView5.setText("");
        textView2.setText("");
        frameLayout.removeAllViews();
        frameLayout2.removeAllViews();
        aTNativeImageView.setImageDrawable(null);
        // Passes the media area's current width, which is 0 if the view has not been laid out yet.
        View adMediaView = customNativeAd.getAdMediaView(frameLayout, frameLayout.getWidth());
        String adType = customNativeAd.getAdType();
        adType.hashCode();
        Log.i("NativeDemoRender", "Ad type:" + (adType.equals("1") ? "Video" : adType.equals("2") ? "Image" : "0"));
        // Express ads draw their own content. Title, description, call-to-action, logo and icon
        // area are hidden with View.GONE, but the source text stays as it is. Only the media view
        // is added, at full width and wrapped height. This branch needs a non-null media view.
        if (customNativeAd.isNativeExpress()) {
            textView2.setVisibility(8);
            textView3.setVisibility(8);
            textView4.setVisibility(8);
            aTNativeImageView.setVisibility(8);
            frameLayout2.setVisibility(8);
            // A View can have only one parent, so it is removed from any previous one before being
            // added here.
            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }
            frameLayout.addView(adMediaView, new FrameLayout.LayoutParams(-1, -2));
        } else {
            textView2.setVisibility(0);
            textView3.setVisibility(0);
            textView4.setVisibility(0);
            aTNativeImageView.setVisibility(0);
            frameLayout2.setVisibility(0);
            // An icon view supplied by the ad is used as it is; otherwise an ATNativeImageView
            // loads the icon URL and is made clickable.
            View adIconView = customNativeAd.getAdIconView();
            ATNativeImageView aTNativeImageView2 = new ATNativeImageView(nativeAdBinder.context);
            if (adIconView == null) {
                frameLayout2.addView(aTNativeImageView2);
                aTNativeImageView2.setImage(customNativeAd.getIconImageUrl());
                nativeAdBinder.clickableViews.add(aTNativeImageView2);
            } else {
                frameLayout2.addView(adIconView);
            }
            if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
                aTNativeImageView.setImage(customNativeAd.getAdChoiceIconUrl());
            }
            // Without a media view, the main image URL is loaded into a full-size
            // ATNativeImageView that is also made clickable.
            if (adMediaView != null) {
                if (adMediaView.getParent() != null) {
                    ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
                }
                frameLayout.addView(adMediaView, new FrameLayout.LayoutParams(-1, -1));
            } else {
                ATNativeImageView aTNativeImageView3 = new ATNativeImageView(nativeAdBinder.context);
                aTNativeImageView3.setImage(customNativeAd.getMainImageUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                aTNativeImageView3.setLayoutParams(layoutParams);
                frameLayout.addView(aTNativeImageView3, layoutParams);
                nativeAdBinder.clickableViews.add(aTNativeImageView3);
            }
            textView2.setText(customNativeAd.getTitle());
            textView3.setText(customNativeAd.getDescriptionText());
            textView4.setText(customNativeAd.getCallToActionText());
            int adFromVisibility;
            // The source line is shown only for a non-empty value and hidden with View.GONE
            // otherwise, so an empty source leaves no blank row.
            if (!TextUtils.isEmpty(customNativeAd.getAdFrom())) {
                textView5.setText(customNativeAd.getAdFrom() != null ? customNativeAd.getAdFrom() : "");
                adFromVisibility = 0;
            } else {
                adFromVisibility = 8;
            }
            textView5.setVisibility(adFromVisibility);
            // Title, description and call-to-action are always clickable for non-express ads; the
            // media view and an ad-supplied icon view are not added.
            nativeAdBinder.clickableViews.add(textView2);
            nativeAdBinder.clickableViews.add(textView3);
            nativeAdBinder.clickableViews.add(textView4);
        }
    }
}
