// Stand-in for the AdMob SDK's banner, which is not rebuilt here: a plain view that fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    public AdSize adSize;
    public String adUnitId;
    public AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    /** As tall as the banner size; a plain view would take all the height it is offered. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize(getSuggestedMinimumHeight(), heightSpec));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Only keeps the request; the SDK fetches a banner and tells the view's AdListener, which
        // this stub has no setter for.
        lastRequest = request;
    }
}
