/*
 * Routes a click on some view to a Facebook native ad's own controls. When the ad has a call to
 * action, the given button is clicked; otherwise the given text view gets a long click instead.
 */
package app.ads.nativepreload;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

public final class FacebookAdClickListener implements View.OnClickListener {
    
    public final com.facebook.ads.NativeAd nativeAd;
    public final Button button;
    public final TextView textView;

    public FacebookAdClickListener(final com.facebook.ads.NativeAd nativeAd, final Button button, final TextView textView) {
        super();
        this.nativeAd = nativeAd;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public void onClick(final View view) {
        // The early return keeps the long-click path from also running.
        if (this.nativeAd.hasCallToAction()) {
            this.button.performClick();
            return;
        }
        this.textView.performLongClick();
    }
}
