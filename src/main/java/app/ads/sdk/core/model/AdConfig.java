package app.ads.sdk.core.model;

/**
 * The ad configuration that the splash fetches (or its built-in defaults). Sequences such as
 * "g-f-a" list networks (AdNetwork names) taken in turn; a *ShowValue N shows every N-th request;
 * a fail sequence such as "f-a,a-u" maps a network that failed to the one tried next.
 */
public class AdConfig {
    public int appOpenSplash;
    public int appOpenMain;
    public String appOpenSequence;
    public String appOpenFailSequence;

    public String interstitialShowSequence;
    public int interstitialShowValue;
    public String interstitialShowFailSequence;
    public int interstitialShowAdsLoading;

    public String bannerShowSequence;
    public int bannerShowValue;
    public String bannerShowFailSequence;

    public String nativeShowSequence;
    public int nativeShowValue;
    public String nativeShowFailSequence;
    public int nativePreload;

    public int appVersionCode;
    public int showAppPromotionScreen;
    public int showTipsScreen;
    public int showRateDialogValue;
    public int showLog;

    public String googleInterstitialId;
    public String googleBannerId;
    public String googleNativeId;
    public String googleAppOpenId;
    public String adxInterstitialId;
    public String adxBannerId;
    public String adxNativeId;
    public String adxAppOpenId;
    public String abInterstitialId;
    public String abBannerId;
    public String abNativeId;
    public String abAppOpenId;
    public String facebookFullscreenId;
    public String facebookBannerId;
    public String facebookNativeId;
    public String facebookNativeBannerId;
    public String applovinFullscreenId;
    public String applovinBannerId;
    public String applovinNativeId;
    public String unityGameId;
    public String giftUrl = "";

    /** Screen switches that no configuration sets: 0 keeps the default ad paths. */
    public int adType;
    public int nativeAdMode;
    public int nativeAdType;

    /** Runtime flags, cleared on each fresh configuration. */
    public boolean appOpenFailedOnce;
    public boolean adRetryFlag;
    public boolean appOpenLoading;
    public boolean splashShown;
    public boolean appOpenShown;

    public void setGoogleAppOpenId(String id) {
        googleAppOpenId = id;
    }

    public void setAdxInterstitialId(String id) {
        adxInterstitialId = id;
    }

    public void setAdxBannerId(String id) {
        adxBannerId = id;
    }

    public void setAdxNativeId(String id) {
        adxNativeId = id;
    }

    public void setAdxAppOpenId(String id) {
        adxAppOpenId = id;
    }

    public void setAppbarodaInterstitialId(String id) {
        abInterstitialId = id;
    }

    public void setAppbarodaBannerId(String id) {
        abBannerId = id;
    }

    public void setAppbarodaNativeId(String id) {
        abNativeId = id;
    }

    public void setAppbarodaAppOpenId(String id) {
        abAppOpenId = id;
    }

    public void setFacebookInterstitialId(String id) {
        facebookFullscreenId = id;
    }

    public void setFacebookBannerId(String id) {
        facebookBannerId = id;
    }

    public void setFacebookNativeId(String id) {
        facebookNativeId = id;
    }

    public void setFacebookNativeBannerId(String id) {
        facebookNativeBannerId = id;
    }

    public void setApplovinInterstitialId(String id) {
        applovinFullscreenId = id;
    }

    public void setApplovinBannerId(String id) {
        applovinBannerId = id;
    }

    public void setApplovinNativeId(String id) {
        applovinNativeId = id;
    }

    public void setUnityGameId(String id) {
        unityGameId = id;
    }

    public void setQurekaUrl(String url) {
        giftUrl = url;
    }

    /** Read by nothing in the app: it has no second native slot switch. */
    public void setShowNativeSecond(int value) {
    }
}
