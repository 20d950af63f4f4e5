// Stand-in for the Facebook Audience Network SDK's native ad renderer, which is not rebuilt here:
// it renders a native ad as a plain banner-sized view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    private NativeAdView() {}

    public static View render(Context context, NativeAd nativeAd) {
        // The SDK lays out the ad's own content instead of a grey box.
        return new AdView(context, nativeAd.placementId, AdSize.BANNER_HEIGHT_50);
    }
}
