// Stand-in for the Facebook Audience Network SDK's native ad, which is not rebuilt here. It fetches
// nothing: loadAd() reports it loaded.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    public final Context context;
    public final String placementId;
    public NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            // Called before loadAd returns, unlike the SDK, which calls back after a fetch.
            adListener.onAdLoaded(this);
        }
    }
}
