package app.ads.nativead.model.custom;

import android.view.View;
import android.view.ViewGroup;

import app.ads.nativead.model.BaseNativeAd;

import standin.PlaceholderAdView;

/**
 * Stand-in for the TopOn SDK's custom native ad: an express ad whose media view is the plain
 * placeholder, with no title, texts or images of its own.
 */
public class CustomNativeAd extends BaseNativeAd {
    private ExtraInfo extraInfo;

    public static class ExtraInfo {
        public View closeView;
    }

    public boolean checkHasCloseViewListener() {
        return false;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setShowId(String showId) {
    }

    public View getAdMediaView(ViewGroup parent, int width) {
        return new PlaceholderAdView(parent.getContext());
    }

    /** "2" is an image ad. */
    public String getAdType() {
        return "2";
    }

    public boolean isNativeExpress() {
        return true;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getDescriptionText() {
        return null;
    }

    public String getCallToActionText() {
        return null;
    }

    public String getAdFrom() {
        return null;
    }
}
