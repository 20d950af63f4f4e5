// Stand-in for the Facebook Audience Network SDK's interstitial listener, which is not rebuilt here.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    /**
     * The SDK's listener also declares onInterstitialDisplayed, which this stub lacks.
     */
    void onInterstitialDismissed(Ad ad);
}
