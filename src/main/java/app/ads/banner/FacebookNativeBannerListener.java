/*
 * Renders a Meta native banner into a LinearLayout, or falls back to MediaHelper.showBannerAd on
 * error. onAdLoaded wraps the inflated layout in a NativeAdLayout, then adds an AdOptionsView and
 * fills the text views from the ad's metadata. It then registers the title and call-to-action
 * button for ad clicks. Last, it makes the whole container forward its clicks to that button
 * through FacebookNativeCallToActionClickListener.
 */
package app.ads.banner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.core.AdLog;
import app.media.util.MediaHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;
import java.util.List;

public final class FacebookNativeBannerListener implements NativeAdListener {

    public final Activity activity;
    public final LinearLayout container;
    public final String placementId;
    public final NativeBannerAd nativeAd;

    public FacebookNativeBannerListener(Activity activity, LinearLayout container, String placementId, NativeBannerAd nativeAd) {
        super();
        this.activity = activity;
        this.container = container;
        this.placementId = placementId;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdLog.log("LoadBannerAd", "loadFacebookNativeBanner - loaded");
        // This ignores load events for any Ad other than the instance given at construction, and
        // does nothing when that instance is null.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        Activity activity = this.activity;
        LinearLayout container = this.container;

        // Unregister last ad
        nativeAd.unregisterView();

        // The container is not cleared here, so any views it already holds stay next to the new
        // NativeAdLayout.
        container.setVisibility(View.VISIBLE);

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        NativeAdLayout adView = new NativeAdLayout(activity);
        // attachToRoot is false, so adView supplies only the layout params; the next line does the
        // actual attach.
        LinearLayout adContainer = (LinearLayout) inflater.inflate(R.layout.layout_facebook_native_banner, adView, false);
        adView.addView(adContainer);
        container.addView(adView);

        // Add the ad options view.
        RelativeLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
        // AdOptionsView takes the NativeAdLayout as its third argument, so adView has to exist
        // before this line.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adView);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the options view first, after any earlier children are removed.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = adContainer.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the views in clickableViews count as ad clicks; the icon MediaView is passed
        // separately as the ad's icon.
        nativeAd.registerViewForInteraction(adContainer, nativeAdIcon, clickableViews);
        // A tap anywhere on the container is routed to the registered button, or to a long click
        // on the title when no call to action exists.
        container.setOnClickListener(new FacebookNativeCallToActionClickListener(nativeAd, nativeAdCallToAction, nativeAdTitle));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdLog.log("LoadBannerAd", "loadFacebookNativeBanner - failed "+adError.getErrorMessage());
        // After logging, the error is handed to MediaHelper.showBannerAd with this listener's activity, container and
        // placement id.
        MediaHelper.showBannerAd(activity, container, placementId);
    }

}
