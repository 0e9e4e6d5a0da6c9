/*
 * Sends a click on whatever view it is set on to the native banner's call-to-action button when
 * the ad reports one. Otherwise it performs a long click on the text view.
 * FacebookNativeBannerListener sets it on the banner container.
 */
package app.ads.banner;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;

public final class FacebookNativeCallToActionClickListener implements View.OnClickListener {

    public final NativeBannerAd nativeAd;
    public final Button button;
    public final TextView textView;

    public FacebookNativeCallToActionClickListener(NativeBannerAd nativeAd, Button button, TextView textView) {
        super();
        this.nativeAd = nativeAd;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        if (nativeAd.hasCallToAction()) {
            button.performClick();
        } else {
            // When there is no call to action, a long click is fired on the title view instead of
            // a click.
            textView.performLongClick();
        }
    }

}
