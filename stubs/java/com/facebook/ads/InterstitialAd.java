// Stand-in for the Facebook Audience Network SDK's interstitial, which is not rebuilt here. It
// fetches nothing: loadAd() reports it loaded, and show() reports it dismissed at once, as if the
// user closed it.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    public InterstitialAdListener adListener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        loaded = true;
        if (adListener != null) {
            // Called before loadAd returns; the SDK calls its listener later, after a network
            // fetch.
            adListener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onInterstitialDismissed(this);
        }
        return true;
    }
}
