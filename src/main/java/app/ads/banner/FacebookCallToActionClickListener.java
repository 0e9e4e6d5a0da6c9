/*
 * Redirects a click to a native banner's call-to-action button when the ad has one, and otherwise
 * long-clicks the given text view. The ad and both views are fixed at construction.
 */
package app.ads.banner;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;

public final class FacebookCallToActionClickListener implements View.OnClickListener {

    public final NativeBannerAd nativeAd;
    public final Button button;
    public final TextView textView;

    public FacebookCallToActionClickListener(NativeBannerAd nativeAd, Button button, TextView textView) {
        super();
        this.nativeAd = nativeAd;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        if (nativeAd.hasCallToAction()) {
            // performClick runs the button's own click handling, as if the user had tapped it.
            button.performClick();
        } else {
            textView.performLongClick();
        }
    }

}
