// Stand-in for the Facebook Audience Network SDK's banner, which is not rebuilt here: a plain view
// that fetches nothing.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    public final String placementId;
    public boolean loadRequested;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.LTGRAY);
    }

    /** As tall as the banner size; a plain view would take all the height it is offered. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize(getSuggestedMinimumHeight(), heightSpec));
    }

    public void loadAd() {
        // Only sets a flag, where the SDK's loadAd fetches a banner over the network.
        loadRequested = true;
    }
}
