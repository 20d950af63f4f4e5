// Stand-in for the Facebook Audience Network SDK's banner, which is not rebuilt here: a plain view
// that fetches nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public final String placementId;
    public boolean loadRequested;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight(adSize.height);
    }

    public void loadAd() {
        loadRequested = true;
    }
}
