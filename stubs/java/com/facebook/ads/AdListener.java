// Stand-in for the Facebook Audience Network SDK's ad listener, which is not rebuilt here.
package com.facebook.ads;

public interface AdListener {
    /**
     * The SDK's AdListener also declares onError, onAdClicked and onLoggingImpression; this stub
     * has only onAdLoaded.
     */
    void onAdLoaded(Ad ad);
}
