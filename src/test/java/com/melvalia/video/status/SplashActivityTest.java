/*
 * Runs SplashActivity against the server and checks what it stores and which screen it opens next.
 * Each test waits for isFinishing and then reads the next started intent. The second test follows
 * the chain home, list, card, player, building each activity from the intent the one before it
 * launched, so extras travel between screens as they do on a device.
 */
package com.melvalia.video.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdConfig;

public class SplashActivityTest extends AppTestSupport {

    @Test
    public void splashStoresTheAdSettingsAndOpensTheHomeScreen() throws Exception {
        // The splash finishes only after its fetch, so waiting on isFinishing makes the stored ad
        // values ready to read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AdConfig adConfig = new AdConfig(app());
        // The server's answer is stored in AdConfig: ad type "0" and the banner and interstitial
        // IDs checked below.
        assertEquals("0", adConfig.getAdType());
        assertEquals("stub-banner", adConfig.getBannerId());
        assertEquals("stub-fb-banner", adConfig.getFbBannerId());
        // The Facebook interstitial id is read straight from its preference key.
        assertEquals("stub-fb-interstitial", adConfig.preferences.getString("fbintertialid", ""));
    }

    @Test
    public void fromTheStartTheHomeButtonsOpenTheListsWhoseCardsOpen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        // MainActivity asks for permissions as soon as it is set up, and that request is the next
        // launch to be consumed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // The home buttons are siblings of the ad container, so its parent gives them: child 0
        // opens the status list and child 1 the video list.
        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.native_ad_container).getParent();

        buttons.getChildAt(0).performClick();
        StatusListActivity statuses = Robolectric.buildActivity(StatusListActivity.class, nextStarted()).setup().get();
        waitFor(() -> statuses.recyclerView.findViewHolderForAdapterPosition(1) != null);
        statuses.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        FullViewActivity full = Robolectric.buildActivity(FullViewActivity.class, nextStarted()).setup().get();
        assertEquals(1, full.position);
        // The full view loads its image from the server asynchronously, so the test waits for a
        // drawable.
        waitFor(() -> full.cardImage.getDrawable() != null);

        buttons.getChildAt(1).performClick();
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, nextStarted()).setup().get();
        waitFor(() -> videos.recyclerView.findViewHolderForAdapterPosition(1) != null);
        videos.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, nextStarted()).setup().get();
        assertEquals("clip2", player.videoNameText.getText().toString());
        // The player's URI is the server's video base followed by the file name taken from the
        // card.
        assertEquals(server.url() + "/files/video/0/clip2.mp4", shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void unreachableServerIsToldAndTheHomeScreenStillOpens() throws Exception {
        // Type "1" is stored first so the test can check that it survives: with the server
        // stopped, the splash shows a toast, still opens MainActivity and leaves the stored type
        // unchanged.
        storeAdType("1");
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);

        assertEquals("Could not reach the server", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", new AdConfig(app()).getAdType());
    }
}
