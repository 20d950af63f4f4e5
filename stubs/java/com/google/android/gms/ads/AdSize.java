// Stand-in for the AdMob SDK's banner sizes, which are not rebuilt here.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * The SDK's BANNER is 320 by 50 dp; this stub keeps only the height.
     */
    public static final AdSize BANNER = new AdSize(50);

    /** In dp. */
    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
