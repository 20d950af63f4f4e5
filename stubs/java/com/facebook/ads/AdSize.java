// Stand-in for the Facebook Audience Network SDK's banner sizes, which are not rebuilt here.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
