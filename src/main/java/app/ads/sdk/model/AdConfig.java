package app.ads.sdk.model;

/**
 * One config received by the splash: the per-screen ad switches ("on"/"off"), the start screens'
 * texts and colours, and the Qureka promo settings, each under the name its screen reads it by.
 * Every field starts as "", so a screen can test it before a config arrives.
 */
public class AdConfig {
    public String
            privacyPolicyOnOff = "", status = "", privacyPolicyInterAds = "", appName = "", appDetail = "",
            qurekaCount = "", qurekaUrls = "", qurekaText = "", qurekaGif = "", gifUrl = "",
            qurekaBackgroundColor = "", qurekaLayoutColor = "", qurekaTextColor = "", startBackgroundColor = "", startLayoutColor = "",
            startTextColor = "", start1Qureka = "", start2Qureka = "", start3QurekaStatus = "", start4QurekaStatus = "",
            qurekaVisible5 = "", qurekaVisible6 = "", start7Qureka = "", start8Qureka = "", start1QurekaGif = "",
            start2QurekaGif = "", start3GifStatus = "", start4GifStatus = "", gifRowVisible5 = "", gifRowVisible6 = "",
            start7GifRow = "", start8GifRow = "", start1ButtonText = "", start2ButtonText = "", start3ButtonText = "",
            start4ButtonText = "", startText5 = "", startText6 = "", start7ButtonText = "", start8ButtonText = "",
            start1Native = "", start2Native = "", start3NativeStatus = "", start4NativeStatus = "", nativeCreateEnabled5 = "",
            nativeCreateEnabled6 = "", start7Native = "", start8Native = "", start1Banner = "", start2Banner = "",
            start3BannerStatus = "", start4BannerStatus = "", bannerCreateEnabled5 = "", bannerCreateEnabled6 = "", start7Banner = "",
            start8Banner = "", start1Interstitial = "", start2Interstitial = "", start3AdStatus = "", start4AdStatus = "",
            interstitialOnCreate5 = "", interstitialOnCreate6 = "", start7Interstitial = "", start8Interstitial = "", adLoadStatus = "",
            bannerStatus = "", mainNativeAds = "", homeNative = "", videoPlayerInterAds = "", videoPlayerBannerAds = "",
            videoListBanner = "", videoListInterstitial = "", playMusicNative = "", playMusicInterstitial = "", imageListBanner = "",
            imageListInterstitial = "", playerMainBanner = "", playerMainInterstitial = "", mineInterAds = "", mineNativeAds = "",
            infoInterstitial = "", infoBanner = "", callTuneInterstitial = "", callTuneNative = "", callTuneBanner = "",
            setCardInterstitial = "", setCardBanner = "", interstitialStatus = "", setIdeaListBannerAds = "", homeInterstitial = "",
            homeBanner = "";
}
