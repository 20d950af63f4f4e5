/*
 * Facebook interstitial callbacks for the video list. Only dismissal does anything: it requests
 * the next interstitial, then starts VideoViewActivity for the item at selectedPosition.
 */
package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.melvalia.video.status.VideoListActivity;
import com.melvalia.video.status.VideoViewActivity;

/**
 * When the Facebook interstitial is closed, loads the next one and plays the video that was
 * tapped, as the AdMob listener does.
 */
public class VideoFbInterstitialListener implements InterstitialAdListener {
    public final VideoListActivity activity;

    public VideoFbInterstitialListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad) {
        VideoListActivity.triggerInterstitial(activity);
        Intent i = new Intent(activity, VideoViewActivity.class);
        // The player gets the item's file name and title as the video and name extras, not a full
        // URL. selectedPosition must still index an item of videos, or get throws.
        i.putExtra("video", activity.videos.get(activity.selectedPosition).fileName);
        i.putExtra("name", activity.videos.get(activity.selectedPosition).name);
        activity.startActivity(i);
    }
}
