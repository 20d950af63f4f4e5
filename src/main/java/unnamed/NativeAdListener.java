/*
 * Callback for the home screen's native ad. Once loading finishes, it renders the ad into a view
 * and appends that view to the activity's container.
 */
package unnamed;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdView;
import com.melvalia.video.status.MainActivity;
import com.melvalia.video.status.R;

/**
 * Shows the home screen's Facebook native ad in native_ad_container once it has loaded.
 */
public class NativeAdListener implements com.facebook.ads.NativeAdListener {
    public final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad the activity currently holds in nativeAd is rendered; a load callback for
        // any other ad adds nothing.
        if (ad != activity.nativeAd) {
            return;
        }
        LinearLayout container = activity.findViewById(R.id.native_ad_container);
        container.addView(NativeAdView.render(activity, activity.nativeAd));
    }
}
