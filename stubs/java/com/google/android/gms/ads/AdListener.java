// Stand-in for the AdMob SDK's ad listener, which is not rebuilt here: every callback does nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdOpened() {}

    public void onAdLeftApplication() {}

    public void onAdClosed() {}

    public void onAdImpression() {}

    public void onAdClicked() {}
}
