/*
 * Facebook interstitial callbacks for the status list. Only dismissal does anything: it requests
 * the next interstitial and then opens FullViewActivity.
 */
package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.melvalia.video.status.FullViewActivity;
import com.melvalia.video.status.StatusListActivity;

/**
 * When the Facebook interstitial is closed, loads the next one and opens the card that was tapped,
 * as the AdMob listener does.
 */
public class StatusFbInterstitialListener implements InterstitialAdListener {
    public final StatusListActivity activity;

    public StatusFbInterstitialListener(StatusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad) {
        StatusListActivity.triggerInterstitial(activity);
        Intent i = new Intent(activity, FullViewActivity.class);
        // selectedPosition must already hold the tapped card's position; it is read only now,
        // after the ad has closed.
        i.putExtra("position", activity.selectedPosition);
        activity.startActivity(i);
    }
}
