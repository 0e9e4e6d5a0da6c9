/*
 * Forwards a click to parts of a Google NativeAdView: the call-to-action view when the ad has
 * call-to-action text, else the headline view.
 */
package app.ads.nativepreload;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdClickForwarder implements View.OnClickListener {
    
    public final NativeAd nativeAd;
    public final NativeAdView adView;

    public NativeAdClickForwarder(final NativeAd nativeAd, final NativeAdView adView) {
        super();
        this.nativeAd = nativeAd;
        this.adView = adView;
    }

    @Override
    public void onClick(final View view) {
        // A null call to action means the ad has no button text, so the headline takes the click.
        if (this.nativeAd.getCallToAction() != null) {
            this.adView.getCallToActionView().performClick();
            return;
        }
        this.adView.getHeadlineView().performClick();
    }
}
