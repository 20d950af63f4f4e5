/*
 * Checks that the stored ad type decides which banner each screen shows and whether a tapped card
 * opens at once or after an interstitial. Each test first writes the type with storeAdType and
 * then builds fresh activities with Robolectric, so every screen it checks was set up after the
 * write. The server from AppTestSupport supplies the three status images and two videos that the
 * lists load, and nextStarted hands back the launched intents in order.
 */
package com.melvalia.video.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppTestSupport {

    /**
     * Asserts that the container holds exactly expectedCount children and returns the first one;
     * when 0 is expected it returns null instead of reading a child that isn't there.
     */
    static View onlyAd(Activity activity, int containerId, int expectedCount) {
        LinearLayout container = activity.findViewById(containerId);
        assertEquals(expectedCount, container.getChildCount());
        return expectedCount == 0 ? null : container.getChildAt(0);
    }

    @Test
    public void eachScreenShowsTheAdThatTheAdTypeAsksFor() {
        // Type "0": the home container and the video list's adview each hold exactly one Google
        // AdView.
        storeAdType("0");
        View banner = onlyAd(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.native_ad_container, 1);
        assertTrue(banner instanceof com.google.android.gms.ads.AdView);
        assertTrue(onlyAd(Robolectric.buildActivity(VideoListActivity.class).setup().get(), R.id.adview, 1)
                instanceof com.google.android.gms.ads.AdView);

        // Type "1" makes each container hold a single Facebook AdView; here the status list is
        // checked instead of the video list.
        storeAdType("1");
        assertTrue(onlyAd(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.native_ad_container, 1)
                instanceof com.facebook.ads.AdView);
        assertTrue(onlyAd(Robolectric.buildActivity(StatusListActivity.class).setup().get(), R.id.adview, 1)
                instanceof com.facebook.ads.AdView);

        // Type "2" leaves both containers empty, so the count assertion inside onlyAd is the whole
        // check.
        storeAdType("2");
        onlyAd(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.native_ad_container, 0);
        onlyAd(Robolectric.buildActivity(StatusListActivity.class).setup().get(), R.id.adview, 0);
    }

    @Test
    public void withAdsOffATappedCardOpensAtOnce() throws Exception {
        storeAdType("2");
        StatusListActivity statuses = Robolectric.buildActivity(StatusListActivity.class).setup().get();
        // The list fills from the server asynchronously, and findViewHolderForAdapterPosition
        // returns null until position 1 is bound, so the test waits before clicking.
        waitFor(() -> statuses.recyclerView.findViewHolderForAdapterPosition(1) != null);
        statuses.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // With ads off the click launches straight away, so the very next started intent is
        // FullViewActivity with the tapped position 1.
        Intent open = nextStarted();
        assertEquals(FullViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));

        // In the video list, position 1 maps to clip2: the intent carries the file name as "video"
        // and the name without its extension as "name".
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        waitFor(() -> videos.recyclerView.findViewHolderForAdapterPosition(1) != null);
        videos.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = nextStarted();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("clip2.mp4", play.getStringExtra("video"));
        assertEquals("clip2", play.getStringExtra("name"));
    }

    @Test
    public void facebookInterstitialClosedOpensTheTappedCard() throws Exception {
        storeAdType("1");
        StatusListActivity statuses = Robolectric.buildActivity(StatusListActivity.class).setup().get();
        // Waits until the static statusList holds all three served images, so showAdThenOpen(2)
        // has an entry to open; the current interstitial is kept to compare against afterwards.
        waitFor(() -> StatusListActivity.statusList.size() == 3);
        com.facebook.ads.InterstitialAd shown = statuses.facebookInterstitialAd;

        // Calls showAdThenOpen directly rather than clicking; the test expects the interstitial
        // path to end in FullViewActivity at position 2.
        statuses.showAdThenOpen(2);
        Intent open = nextStarted();
        assertEquals(FullViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("position", -1));
        // After the card opens, facebookInterstitialAd must be a different object that already
        // reports isAdLoaded, so the activity has swapped the shown ad for a newly loaded one.
        assertTrue(statuses.facebookInterstitialAd != shown && statuses.facebookInterstitialAd.isAdLoaded());

        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        waitFor(() -> videos.videos.size() == 2);
        // Video index 1 again resolves to clip2.mp4, this time through the interstitial path.
        videos.showAdThenPlay(1);
        Intent play = nextStarted();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("clip2.mp4", play.getStringExtra("video"));
    }
}
